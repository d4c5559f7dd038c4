/*
 * Run by ButtonBroadcastReceiver five seconds after the screen turns off, to request garbage
 * collection.
 */
package jp.telnodor.floatingspkeyad;

class DelayedGcRunnable implements Runnable {

    final ButtonBroadcastReceiver owner;

    DelayedGcRunnable(ButtonBroadcastReceiver receiver) {
        owner = receiver;
    }

    @Override
    public void run() {
        System.gc();
    }

}
