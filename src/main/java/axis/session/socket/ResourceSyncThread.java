/*
 * Runs a daemon worker that takes packets from socket threads, queues them and handles them one at
 * a time, passing most to the stream listener as numbered events and running a resource sync under
 * rootPath itself. When a type 2 channel connects, it either resumes a recent unfinished download
 * recorded in the "update" properties file, or asks for the server listing. That listing is
 * written to infoRSC.new and compared by mergeInfo against infoRSC to pick files that are missing
 * or have a higher version. Files are then requested one at a time through requestNext, built from
 * chunks and renamed into place. Meanwhile onFileDone records progress in "update" and info lines
 * in infoRSC.tmp until infoRSC is replaced. setup must run before packets arrive, because it
 * creates pendingFiles and sets rootPath.
 */
package axis.session.socket;

import android.os.Environment;
import android.util.Log;

import axis.common.util.axMisc;
import axis.session.define.PacketHeader.PacketBody;
import axis.session.define.SessionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ResourceSyncThread extends Thread
{

	/**
	 * Fields in one space-separated info line, by index: 0 name, 1 major version, 2 minor version,
	 * 3 size, 4 folder; folder/name is the key for a file.
	 */
	private static final int FIELD_COUNT = 5;
	/**
	 * Extra room added to a file's listed size when its download buffer is allocated.
	 */
	private static final int BUFFER_SIZE = 4096;
	/**
	 * stNONE after setup, stRSC once loadUpdate has run for a connection, stDONE after the last
	 * pending file finishes or the listing yields nothing to fetch.
	 */
	private enum State { stNONE, stRSC, stDONE, stERR };

	protected class Packet
	{
		public int code;
		public Object data;
		public int length;
		public SocketThread thread;
	};
	
	/**
	 * A file still to download: its relative path folder/name, its listed size and the raw info
	 * line that is appended to infoRSC.tmp once the file is stored.
	 */
	protected class PendingFile
	{
		public String path;
		public int size;
		public String line;
	};
	
	protected class FileVersion
	{
		public int major;
		public int minor;
	};
	
	/**
	 * Packets waiting for the worker, oldest first; added and removed only while holding lock.
	 */
	private ArrayList<Packet> queue;
	private static SessionListener.StreamListener listener = null;
	private Lock lock;
	private int bufferPos;
	private State state;
	private String rootPath;
	private FileOutputStream infoStream;
	/**
	 * Contents written to the update file by saveUpdate: keys done and count plus numbered info
	 * lines; null while no progress is being recorded.
	 */
	private Properties properties;
	private ArrayList<PendingFile> pendingFiles;
	/**
	 * Index of the next pendingFiles entry to request; it can run ahead of doneCount because
	 * onPacket requests the next file before the current packet is handled.
	 */
	private int fileIndex;
	/**
	 * Files started so far; raised when a file's first chunk arrives, so the file in progress is
	 * pendingFiles.get(doneCount - 1).
	 */
	private int doneCount;
	private String deviceName;
	/**
	 * Assembly buffer for the current file; bufferPos is the number of bytes filled.
	 */
	private byte[] buffer;

	public ResourceSyncThread()
	{
		rootPath  = null;
		deviceName = "android";
		infoStream = null;
		properties = null;
		queue = new ArrayList<Packet>();
		lock  = new ReentrantLock();
		
		// The thread starts from the constructor and its loop never ends, so as a daemon it does
		// not keep the process alive.
		setDaemon(true);
		start();
	}

	public void run()
	{
		while(true)
		{
			if(queue.isEmpty())
			{
				waitForWork();
			}
			else
			{
				// The lock is released before handling, so socket threads can keep queueing
				// packets while slow file work runs.
				lock.lock();
				Packet packet = queue.remove(0);
				lock.unlock();
				handlePacket(packet);
			}
		}
	}

	private synchronized void waitForWork()
	{
		try
		{
			// Checked again under the monitor that enqueue notifies, so a packet queued since
			// run() looked is not missed.
			if(queue.isEmpty())
				wait();
		}
		catch(InterruptedException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Synchronized on this so that notify() is legal and wakes the wait in waitForWork.
	 */
	private synchronized void enqueue(Packet item)
	{
		lock.lock();
		queue.add(item);
		lock.unlock();
		
		notify();
	}

	public void setListener(SessionListener.StreamListener listener)
	{
		this.listener = listener;
	}

	public void dispatchStream(int code, Object packet, int length, int tag)
	{
		if(this.listener != null)
			this.listener.OnStream(code, packet, length, tag);
	}

	public void setup(String rscPath, String devName)
	{
		// For example rscPath "res" gives a rootPath of "<external storage>/res"; every file the
		// sync reads or writes lies under it.
		rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + rscPath;
		state = State.stNONE;
		if(devName != null)
			deviceName = devName;
		buffer = null;
		bufferPos = 0;
		// Counters and the pending list are reset so a new connection starts from empty;
		// loadUpdate or mergeInfo fills them again.
		doneCount = fileIndex = 0;
		pendingFiles = new ArrayList<PendingFile>();
		pendingFiles.clear();
		queue.clear();
	}

	/**
	 * Called on socket threads. Besides queueing the packet, it may send the next file request at
	 * once, so the server can start on it while the worker still writes the current file.
	 */
	public void onPacket(int code, byte[] packet, int length, SocketThread thread)
	{
		if(code == 2)
		{
			switch(packet[1])
			{
				case 1:
				case 2:
				{
					// A code 2 packet whose byte 1 is 1 or 2 and byte 3 is 3 or 4 triggers the
					// next request before it is queued.
					if(packet[3] == 4 || packet[3] == 3)
					{
						requestNext(false, thread);
					}
				}
				break;
				case -125:
				{
					if(state == State.stRSC)
						requestNext(false, thread);
				}
				break;
			};
		}

		// Every packet is queued, including those that already triggered a request above.
		Packet item = new Packet();
		item.code = code;
		item.length = length;
		item.data = packet;
		item.thread = thread;
		enqueue(item);
	}

	private void handlePacket(Packet packet)
	{
		switch(packet.code)
		{
			case -1:
			{
				// On code -1 the info lines gathered so far are promoted to infoRSC, so files
				// already stored are not fetched again on the next sync.
				if(state == State.stRSC)
					commitInfo();
				dispatchStream(1, null, 0, packet.thread.getUserTag());
				return;
			}
			case 2:
			{
				handleResource((byte[])packet.data, packet.length, packet.thread);
			}
			break;
			case 0:
			{
				if(packet.thread != null)
				{
					if(packet.length > 0)
						packet.thread.sendPing();
					dispatchStream(0, null, packet.length, packet.thread.getUserTag());
					// A positive length on a type 2 channel starts the sync: resume a saved
					// download when loadUpdate succeeds, otherwise request the listing with sync
					// set to true.
					if(packet.length > 0 && packet.thread.channelType == 2)
						requestNext(!loadUpdate(), packet.thread);  // start download request
				}
				return;
			}
			case 7:
			{
				dispatchStream(12, packet.data, packet.length, packet.thread.getUserTag());
			}
			break;
			case 8:
			{
				dispatchStream(11, packet.data, packet.length, packet.thread.getUserTag());
			}
			break;
			case -2:
			{
				dispatchStream(99, axMisc.getString((byte[])packet.data, 0, packet.length), 0, packet.thread.getUserTag());
			}
			break;
			default:
			{
				dispatchStream(10, packet.data, packet.length, packet.thread.getUserTag());
			}
			break;
		};
		// Reached only by the cases that break; the cases that return keep data set.
		packet.data = null;
	}

	private void handleResource(byte[] packet, int length, SocketThread thread)
	{
		PacketBody body = new PacketBody();
		body.parse(packet);
		// Packets with body code 1 are ignored, and so is everything in stERR.
		if(body.code == 1 || state == State.stERR)
			return;

		boolean result = false;
		switch(body.status)
		{
			case 2:
			{
				switch(body.mode)
				{
					case -128:
					{
						// Mode -128 deletes the named local file and does not count as a finished
						// file.
						String name = resolvePath(body, false);
						if(name != null)
						{
							File file = new File(name);
							if(file != null)
								file.delete();
						}
						name = null;
						return;
					}
					case 1:
					case 4:
					{
						// Modes 1 and 4 open a new file and fall through into the copy below. A
						// file listed as 10000 bytes gets a 14096-byte buffer.
						if(buffer != null)
							buffer = null;
						bufferPos = 0;
						buffer = new byte[BUFFER_SIZE+(pendingFiles.get(doneCount).size)];
					}
					case 2:
					case 3:
					{
						// Chunk payload starts after the 150-byte header, the same size as the
						// frames requestNext builds.
						axMisc.copyMemory(buffer, bufferPos, packet, 150, body.size);
						bufferPos += body.size;
						// Modes 3 and 4 close a file. The data goes to name.tmp first and replaces
						// the real file only if the written length equals bufferPos, so a short
						// write leaves the old file alone and reports failure.
						if(body.mode == 3 || body.mode == 4)
						{
							String name = resolvePath(body, true);
							if(name == null)
								return;

							FileOutputStream so = null;
							try
							{
								so = new FileOutputStream(name);
							}
							catch(FileNotFoundException ex)
							{
								ex.printStackTrace();
								return;
							}
							writeBytes(so, buffer, 0, bufferPos);
							closeQuietly(so);

							File file = new File(name);
							name = resolvePath(body, false);
							if(name != null && file.length() == bufferPos)
							{
								File dest = new File(name);
								if(dest != null)
								{
									dest.delete();
									result = file.renameTo(dest);
								}
							}
							file = null;
						}
						// Called for every chunk; onFileDone uses the mode to decide whether to
						// count a file start, a file end or both.
						onFileDone(body, result, thread.getUserTag());
					}
					return;
				}
			}
			break;
			case -125:
			{
				// A -125 status in stRSC counts the current file as finished without storing it.
				if(state == State.stRSC)
					onFileDone(body, false, thread.getUserTag());
			}
			return;
			case -112:
			case -103:
			{
				Log.d("axis", "onResource_ERR");
				dispatchStream(99, axMisc.getString(packet, 150, body.size), 0, thread.getUserTag());
			}
			return;
			// Listing data goes to infoRSC.new: modes 1 and 4 truncate the file, modes 2 and 3
			// append, and modes 3 and 4 end it and start mergeInfo.
			case -127:
			{
				String name = resolvePath(body, false);
				if(name == null)
					return;

				FileOutputStream so = null;
				switch(body.mode)
				{
					case 1:
					case 4:
					{
						try
						{
							so = new FileOutputStream(name);
						}
						catch(FileNotFoundException ex)
						{
							ex.printStackTrace();
							return;
						}
					}
					break;
					case 2:
					case 3:
					{
						try
						{
							so = new FileOutputStream(name, true);
						}
						catch(FileNotFoundException ex)
						{
							ex.printStackTrace();
							return;
						}
					}
					break;
					default:
					return;
				}
				writeBytes(so, packet, 150, body.size);
				closeQuietly(so);
				if(body.mode == 4 || body.mode == 3)
				{
					// If mergeInfo found files to fetch, downloads start; otherwise the sync ends
					// here with event 2.
					if(mergeInfo())
						requestNext(false, thread);
					else
					{
						state = State.stDONE;
						dispatchStream(2, null, 0, thread.getUserTag());
					}
				}
			}
			return;
		};
	}

	private void requestNext(boolean sync, SocketThread thread)
	{
		// Nothing is requested once the sync is done, or when no socket thread is given.
		if(state == State.stDONE || thread == null)
			return;
			
		PacketBody body = new PacketBody();
		byte[] packet = new byte[150];
		if(sync)
		{
			// A sync request asks for the listing (status -127, level 4) instead of a file.
			body.code = 2;
			body.status = -127;
			body.level = 4;
		}
		else
		{
			// When every pending file has been requested, no frame is sent.
			if(fileIndex >= pendingFiles.size())
				return;
			body.code = 2;
			body.level = 0;
			body.status = 2;
			body.name = pendingFiles.get(fileIndex++).path;
		}
		// The token carries the device name bytes, deviceName.length() of them.
		axMisc.copyMemory(body.token, 0, axMisc.getBytes(deviceName), 0, deviceName.length());
		body.toBytes(packet);
		thread.sendFrame(packet, packet.length, false);
		packet = null;
		body = null;
	}

	/**
	 * Returns true only when a saved download can be resumed: the update file exists, is
	 * non-empty, was modified within the last 60000 ms, and has done below count with at least one
	 * line at or after done.
	 */
	private boolean loadUpdate()
	{
		// Set before any check, so a failed resume still leaves the state at stRSC.
		state = State.stRSC;
		File file = new File(rootPath + "/update");
		if(file == null || file.exists() == false || file.length() <= 0)
			return false;

		long date = file.lastModified();
		long now  = System.currentTimeMillis();
		if(now - date > 60000)
			return false;

		Properties prop = new Properties();
		FileInputStream fi = null;
		try
		{
			fi = new FileInputStream(file);
			try
			{
				prop.load(fi);
			}
			catch(FileNotFoundException ex)
			{
				ex.printStackTrace();
				closeQuietly(fi);
				return false;
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
				closeQuietly(fi);
				return false;
			}
		}
		catch(FileNotFoundException ex)
		{
			ex.printStackTrace();
			return false;
		}
		closeQuietly(fi);
		
		String done = prop.getProperty("done");
		if(done == null || done.length() <= 0)
			return false;
		// Keys done and count come from saveUpdate; equal values mean the last run finished.
		doneCount = Integer.parseInt(done.trim());
		String count = prop.getProperty("count");
		if(count != null && count.length() > 0)
		{
			count = count.trim();
			if(doneCount == Integer.parseInt(count))
				return false;
			
			int i = 0, left = 0;
			int cnt = FIELD_COUNT;
			while(true)
			{
				// Lines are numbered 0, 1, 2 and so on; reading stops at the first missing or
				// empty key.
				String line = prop.getProperty(String.valueOf(i));
				if(line == null || line.length() <= 0)
					break;

				String[] fields = splitFields(line);
				if(fields.length >= cnt)
				{
					fields[3] = fields[3].trim();
					int size = Integer.parseInt(fields[3].trim());
					if(size != 0) // ignore sync del oper
					{
						fields[0] = fields[0].trim();
						fields[4] = fields[4].trim();

						PendingFile item = new PendingFile();
						item.path = fields[4] + "/" + fields[0];
						item.size = size;
						item.line = line;

						// Only entries at or after the saved done position count as still to
						// fetch; earlier ones stay in the list so indexes keep matching doneCount.
						if(i >= doneCount)
							left++;
						pendingFiles.add(item);
						
						for(int c = 0; c < cnt; c++)
						{
							fields[c] = null;
						}
					}
				}
				
				++i;
			};
			
			if(left == 0)
			{
				clearPending();
				return false;
			}
			
			// Downloading resumes at the first file not yet started, and infoRSC.tmp is appended
			// to so lines kept from the earlier run survive.
			fileIndex = doneCount;
			properties = prop;
			file = new File(rootPath + "/" + "infoRSC.tmp");
			try
			{
				if(file != null && file.exists())
					infoStream = new FileOutputStream(file, true);
				else
					infoStream = new FileOutputStream(file);
			}
			catch(FileNotFoundException ex)
			{
				infoStream = null;
				ex.printStackTrace();
			}
		}
		else
			return false;
		
		return true;
	}

	/**
	 * Returns true when files must be fetched; in that case infoRSC.tmp is open and the update
	 * file has been rewritten. Returns false after committing the new info when nothing needs
	 * fetching.
	 */
	private boolean mergeInfo()
	{
		FileVersion value = null;
		int i = 0;
		int index = 0;
		String line = null;
		HashMap<String, FileVersion> map = new HashMap<String, FileVersion>();
		
		// Builds the current local version per folder/name from infoRSC; when a key repeats, the
		// later line wins.
		String[] lines = readLines(rootPath + "/infoRSC");
		map.clear();
		for(i = 0; lines != null && i < lines.length; i++)
		{
			line = lines[i].trim();
			if(line == null || line.length() <= 0)
				continue;

			String[] fields = splitFields(line);
			if(fields[0].length() <= 0 || fields[2].length() <= 0 || fields[4].length() <= 0)
				continue;

			String name = fields[4] + "/" + fields[0];
			FileVersion version = (FileVersion)map.get(name);
			if(version == null)
			{
				FileVersion item = new FileVersion();
				item.major = Integer.parseInt(fields[1]);
				item.minor = Integer.parseInt(fields[2]);
				map.put(name, item);
			}
			else
			{
				version.major = Integer.parseInt(fields[1]);
				version.minor = Integer.parseInt(fields[2]);				
			}
		}
		lines = null;
		File file = new File(rootPath + "/update");
		if(file != null && file.exists())
			file.delete();
		file = null;

		properties = new Properties();
		try
		{
			// infoRSC.tmp is truncated here and collects the lines of files that are kept as they
			// are.
			infoStream = new FileOutputStream(rootPath + "/infoRSC.tmp");
		}
		catch(FileNotFoundException ex)
		{
			infoStream = null;
			ex.printStackTrace();
			return false;
		}
		lines = readLines(rootPath + "/infoRSC.new");
		for(i = 0; lines != null && i < lines.length; i++)
		{
			line = lines[i].trim();
			if(line == null || line.length() <= 0)
				continue;

			String[] fields = splitFields(line);
			if(fields[0].length() <= 0 || fields[2].length() <= 0 || fields[4].length() <= 0)
				continue;

			// a size of 0 marks a deleted file
			if(Integer.parseInt(fields[3]) == 0)
			{
				String target = rootPath + "/" + fields[4] + "/" + fields[0];
				// Deletion is done only for targets strictly inside rootPath.
				if(isUnderRoot(target))
				{
					file = new File(target);
					file.delete();
				}
				file = null;
			}
			else
			{
				boolean matched = false;
				int major=0, minor=0;
				String key = fields[4] + "/" + fields[0];
				value = (FileVersion)map.get(key);
				if(value == null)
				{
					matched = true;
				}
				else
				{
					major = Integer.parseInt(fields[1]);
					minor = Integer.parseInt(fields[2]);
					// Example: local 1.2 against listed 1.3 or 2.0 is fetched; listed 1.2 or 1.1
					// is kept.
					if(major > value.major ||
						(major == value.major && minor > value.minor))
					{
						matched = true;
					}
				}

				if(matched == true)
				{
					PendingFile item = new PendingFile();
					item.path = key;
					item.size = Integer.parseInt(fields[3]);
					item.line = line;
					pendingFiles.add(item);
					properties.setProperty(String.valueOf(index++), line);
				}
				else
				{
					// An up-to-date file keeps its listed line in the info being built.
					line += "\r\n";
					writeLine(infoStream, line);
				}
				key = null;
			}
		}
		for(Map.Entry<String,FileVersion> entry : map.entrySet())
		{
			entry.getValue();
		}
		map.clear();
		map = null;

		// Progress starts at 0 of the pending count and is saved before the first request goes
		// out.
		if(pendingFiles.size() > 0)
		{
			properties.setProperty("done", "0");
			properties.setProperty("count", String.valueOf(pendingFiles.size()));
			saveUpdate();
			return true;
		}
		
		closeQuietly(infoStream);
		properties = null;
		String infoTmp = rootPath + "/" + "infoRSC.tmp";
		String infoNew = rootPath + "/" + "infoRSC.new";
		File fTmp = new File(infoTmp);
		File fNew = new File(infoNew);
		boolean commit = false;
		// infoRSC.tmp is preferred because it holds the kept lines; infoRSC.new is used only when
		// no tmp data was written.
		if(fTmp != null && fTmp.exists() && fTmp.length() > 0)
		{
			commit = true;
			file = fTmp;
			fNew.delete();
		}
		else if(fNew != null && fNew.exists() && fNew.length() > 0)
		{
			commit = true;
			file = fNew;
		}
		fTmp = null;
		fNew = null;
		if(commit)
		{
			infoTmp = rootPath + "/" + "infoRSC";
			File fRsc = new File(infoTmp);
			fRsc.delete();
			file.renameTo(fRsc);
			fRsc = null;
		}
		file = new File(rootPath + "/update");
		if(file != null && file.exists())
			file.delete();
		file = null;

		return false;
	}

	private void clearPending()
	{
		PendingFile item = null;
		for(int i = 0; i < pendingFiles.size(); i++)
		{
			item = pendingFiles.get(i);
			item.path = null;
			item.line = null;
			item = null;
		}
		pendingFiles.clear();
	}

	/**
	 * Does nothing unless a download session opened infoStream; an empty infoRSC.tmp does not
	 * replace infoRSC.
	 */
	private void commitInfo()
	{
		if(infoStream == null)
			return;
		closeQuietly(infoStream);
		
		File dst = new File(rootPath + "/" + "infoRSC");
		File file = new File(rootPath + "/" + "infoRSC.tmp");
		if(file != null && file.exists() && file.length() > 0)
		{
			dst.delete();
			file.renameTo(dst);
		}
		dst = null;
		file = null;
	}

	private void onFileDone(PacketBody body, boolean success, int index)
	{
		if(state == State.stDONE)
			return;
		// A file counts as started on a -125 status or on mode 1 or 4; event 4 carries
		// "name\tdone\ttotal", for example "a.png\t3\t10".
		if(body.status == -125 || 
			body.mode == 1 || 
			body.mode == 4)
		{
			doneCount++;
			dispatchStream(4, String.format("%s\t%d\t%d", body.name.trim(), doneCount, pendingFiles.size()), 0, index);
		}
		// A file counts as ended on a -125 status or on mode 3 or 4; progress is saved every time
		// one ends.
		if(body.status == -125 || 
			body.mode == 3 || 
			body.mode == 4)
		{
			if(properties != null)
			{
				properties.setProperty("done", String.valueOf(doneCount));
				saveUpdate();
			}
			if(success && state == State.stRSC && body.status != -125)
			{
				// doneCount was raised when this file started, so its line sits at doneCount - 1;
				// skipped files add no line.
				String line = pendingFiles.get(doneCount-1).line + "\r\n";
				writeLine(infoStream, line);
			}
			if(doneCount >= pendingFiles.size())
			{
				String temp = rootPath + "/" + "infoRSC.tmp";
				String real = rootPath + "/" + "infoRSC.new";
				File old = new File(temp);
				File file = new File(real);
				boolean matched = false;
				// As in mergeInfo, infoRSC.tmp wins over infoRSC.new as the new infoRSC.
				if(old != null && old.exists() && old.length() > 0)
				{
					matched = true;
					file.delete();
					file = old;
				}
				else if(file != null && file.exists() && file.length() > 0)
				{
					matched = true;
				}
				if(matched)
				{
					real = rootPath + "/infoRSC";
					old = new File(real);
					old.delete();
					file.renameTo(old);
				}
				old = new File(rootPath + "/update");
				if(old != null && old.exists())
					old.delete();
				
				// The rewritten update file has done equal to count, which makes the next
				// loadUpdate decline to resume.
				if(properties != null)
				{
					properties.clear();
					properties.setProperty("done", "0");
					properties.setProperty("count", "0");
					saveUpdate();
				}
				state = State.stDONE;
				dispatchStream(2, null, 0, index);
			}
		}
	}

	/**
	 * Overwrites the update file with properties; callers make sure properties is not null.
	 */
	private void saveUpdate()
	{
		FileOutputStream outputFile = null;
		try
		{
			outputFile = new FileOutputStream(rootPath + "/update");
			properties.store(outputFile, null);
		}
		catch(FileNotFoundException ex)
		{
			ex.printStackTrace();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		closeQuietly(outputFile);
	}

	private void closeQuietly(FileInputStream flux)
	{
		if(flux == null)
			return;
		try
		{
			flux.close();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void closeQuietly(FileOutputStream flux)
	{
		if(flux == null)
			return;
		try
		{
			flux.close();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Returns null for a missing or empty file or a short read. Lines are split on "\n" only, so
	 * callers trim away any "\r".
	 */
	private String[] readLines(String fileName)
	{
		File file = new File(fileName);
		if(file == null || file.exists() == false || file.length() <= 0)
			return null;

		FileInputStream fi = null;
		try
		{
			fi = new FileInputStream(file);
			int size = (int)file.length();
			byte[] buf = new byte[size];
			int read = fi.read(buf);
			closeQuietly(fi);
			if(read != size)
				return null;
			String text = axMisc.getString(buf, 0, size);
			buf = null;
			return text.split("\n");
		}
		catch(FileNotFoundException ex)
		{
			ex.printStackTrace();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	private void writeLine(FileOutputStream so, String line)
	{
		if(so != null)
		{
			try
			{
				so.write(axMisc.getBytes(line));
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	private void writeBytes(FileOutputStream so, byte[] buffer, int offset, int size)
	{
		if(so != null)
		{
			try
			{
				so.write(buffer, offset, size);
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	private String resolvePath(PacketBody body, boolean tmp)
	{
		// Status -127 maps to infoRSC.new. Status 2 maps body.name under rootPath and creates the
		// parent folders: "img/a.png" gives rootPath/img/a.png, or rootPath/img/a.png.tmp when tmp
		// is set. Other statuses give null.
		String name;
		switch(body.status)
		{
			case -127:
			{
				name = rootPath + "/" + "infoRSC.new";
			}
			break;
			case 2:
			{
				if(!isUnderRoot(rootPath + "/" + body.name.trim()))
					return null;
				name = rootPath;
				int c;
				String[] folders = body.name.trim().split("/");
				for(c = 0; c < folders.length; c++)
				{
					name += "/" + folders[c];
					if(c < folders.length - 1)
					{
						if(ensureDir(name) == false)
							return null;
					}
				}
				if(tmp)
					name += ".tmp";
			}
			break;
			default:
			return null;
		};

		return name;
	}

	/**
	 * Compares canonical paths and requires the root plus a separator as prefix, so rootPath
	 * itself and a sibling such as rootPath + "x" are both rejected.
	 */
	private boolean isUnderRoot(String path)
	{
		try
		{
			String base = new File(rootPath).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base + File.separator);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	private boolean ensureDir(String path)
	{
		File dir = new File(path);
		if(dir == null)
			return false;
		// mkdirs creates any missing parents; its result becomes the answer when the folder does
		// not exist yet.
		if(!dir.isDirectory())
			return dir.mkdirs();
		return true;
	}

	/**
	 * Splits on single spaces and trims the remainder, so runs of spaces act as one separator.
	 * "a.png 1 2 300 img" gives the five fields; text after a fifth space-ended field is dropped,
	 * and missing fields stay null.
	 */
	private String[] splitFields(String line)
	{
		String left = null;
		String separator = null;
		int i = 0, pos = -1, cnt = FIELD_COUNT;
		String[] fields = new String[cnt];
		
		left = line;
		while(i < cnt)
		{
			if(left.length() <= 0)
				break;
			separator = " ";

			pos = left.indexOf(separator.charAt(0));
			if(pos == -1)
			{
				fields[i] = left;
				left = "";
			}
			else
			{
				fields[i] = left.substring(0, pos);
				left = left.substring(pos+1);
				left = left.trim();
			}

			++i;
		};

		return fields;
	}
};
