package eldetia.game.browser.a;

/**
 * Runs on the UI thread: removes the render target's TextureView from the game layout and
 * releases its surface.
 */
final class l implements Runnable {

	private final j a;

	l( j target ) {
		this.a = target;
	}

	@Override
	public final void run() {
		a.e.removeView( a.b );
		if( a.c != null ) {
			a.c.release();
			a.c = null;
		}
	}
}
