package axis.form.objects.grid;

import java.util.ArrayList;

/*
 * 등록된 작업을 순서대로 실행하는 큐입니다.
 */
class AxGridQueue implements Runnable
{
	private ArrayList<Runnable> list = new ArrayList<Runnable>();
	
	public void queue(Runnable obj)
	{
		list.add(obj);
	}
	
	@Override
	public void run() 
	{
		// The size is checked on each pass, so tasks queued by a running task also run before run
		// returns; null entries are skipped.
		while(list.size() > 0)
		{
			Runnable ob = list.get(0);
			if(ob != null)
				ob.run();
			list.remove(0);
		}
	}
	public void clear()
	{
		list.clear();
	}
}
