package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class b {
    Thread b = null;
    LinkedList<Runnable> c = new LinkedList<>();
    private static b a = new b();
	
	public static b a()
    {
        return a;
    }
	
	// Queues the task and starts a worker thread if none is running
	public final synchronized void a(Runnable runnable)
    {
        c.add(runnable);
        // Only a call that finds no worker starts a thread; other calls just add to c.
        if(b == null)
        {
            b = new Thread(new c(this));
            b.start();
        }
    }
}
