/*
 * A Runnable that requests a garbage collection through System.gc() when run.
 */
package jp.telnodor.floatingspkeyad;

class GarbageCollectRunnable implements Runnable {

	final BackButtonAccessibilityService service;
	
	GarbageCollectRunnable(BackButtonAccessibilityService s){
		service=s;
	}
	
	@Override
	public void run() {
		System.gc();
	}

}
