package eldetia.game.browser.a;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

/**
 * Runs on the UI thread: creates the render target's TextureView and adds it to the game layout at
 * the capture size.
 */
final class k implements Runnable {

	private final j                                a;
	private final TextureView.SurfaceTextureListener b;

	k( j target, TextureView.SurfaceTextureListener listener ) {
		this.a = target;
		this.b = listener;
	}

	@Override
	public final void run() {
		a.b = new TextureView( a.d );
		a.b.setSurfaceTextureListener( b );
		a.e.addView( a.b, new AbsoluteLayout.LayoutParams( a.h, a.i, 0, 0 ) );
	}
}
