package eldetia.game.browser.a;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

/**
 * Runs on the UI thread: creates the render target's TextureView and adds it to the game layout at
 * the capture size.
 */
final class k implements Runnable {

	private final j                                  target;
	private final TextureView.SurfaceTextureListener listener;

	k( j target, TextureView.SurfaceTextureListener listener ) {
		this.target = target;
		this.listener = listener;
	}

	@Override
	public final void run() {
		target.b = new TextureView( target.d );
		target.b.setSurfaceTextureListener( listener );
		target.e.addView( target.b, new AbsoluteLayout.LayoutParams( target.h, target.i, 0, 0 ) );
	}
}
