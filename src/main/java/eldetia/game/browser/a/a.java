package eldetia.game.browser.a;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * Video render target, as the engine's video player uses it: the surface to draw in, the capture
 * size, frame capture and dispose.
 */
public interface a {

	// Registers a listener that is told when the render target is created.
	void a( b listener );

	// Disposes of the render target.
	void a();

	void a( int value );

	// True when a new frame is ready to be captured.
	boolean b();

	void b( int mode );

	// Copies the current frame into the capture bitmap and returns it.
	Bitmap c();

	// Sets the capture width.
	void c( int value );

	// Surface to draw in, or null before it is available.
	Surface d();

	// Sets the capture height.
	void d( int value );
}
