/*
 * Lets a caller finish setting up a VideoStarter for live or local playback. Each setter writes
 * straight into the starter's fields and switches its playerMode, so whichever setter runs last
 * decides what play() starts. decodeString is a standalone helper that reverses a two-key
 * character XOR.
 */
package umcm.player;

import app.sample.PlayerStarterBase;

public class LiveSet{

	private VideoStarter videoStarter;

	public LiveSet(VideoStarter videoStarter) {
		this.videoStarter = videoStarter;
	}

	public void setMasterNick(String masterNick){
		this.videoStarter.masterNick = masterNick;
		this.videoStarter.playerMode = PlayerStarterBase.PlayerMode.MASTER_NICK;
	}
	public void setRoomNumber(String roomNumber){
		this.videoStarter.roomNumber = roomNumber;
		this.videoStarter.playerMode = PlayerStarterBase.PlayerMode.ROOM_NUMBER;
	}
	public void setLocal(String userId, String ra, String isFromNet,  String uv){
		this.videoStarter.localUserId = userId;
		this.videoStarter.ra = ra;
		this.videoStarter.videoAddr = isFromNet;
		this.videoStarter.masterNick = uv;
		this.videoStarter.playerMode = PlayerStarterBase.PlayerMode.LOCAL;
	}

	/** 암호화된 데이터 복호화*/
	public static String decodeString(String data){

		char[] charData = new char[data.length()];

		// The loop walks backward from the last character, XORing it with '$' and the one before
		// it with 'o', and keeps alternating. For length 3, indices 2 and 0 use '$' and index 1
		// uses 'o'. Because the pairing is counted from the end, the key for each index depends on
		// the length, and running the method twice returns the input.
		for(int i=data.length()-1; i>=0; i--){
			charData[i] = (char)(data.charAt(i)^'$');
			if(--i>=0)	charData[i] = (char)(data.charAt(i)^'o');
		}

		return new String(charData);

	}
}
