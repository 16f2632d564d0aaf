package eldetia.game.browser.a;

/**
 * Runs on the UI thread: removes the render target's TextureView from the game layout and
 * releases its surface.
 */
final class l implements Runnable {

	private final j target;

	l( j target ) {
		this.target = target;
	}

	@Override
	public final void run() {
		target.e.removeView( target.b );
		if( target.c != null ) {
			target.c.release();
			target.c = null;
		}
	}
}
