package eldetia.game.browser.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

/**
 * Video render target backed by a TextureView. Frames are read back into one reused bitmap, and
 * listeners added through a(b) are told once the surface exists.
 */
public final class j implements TextureView.SurfaceTextureListener, a {

	TextureView              b;
	Surface                  c;
	private ArrayList<b>     a = new ArrayList<b>();
	AbsoluteLayout           e = null;
	Context                  d;
	private boolean          f;
	Bitmap                   g;
	int                      h;
	int                      i;

	@Override
	public final void onSurfaceTextureSizeChanged( SurfaceTexture surfacetexture, int width, int height ) {}

	@Override
	public final void onSurfaceTextureUpdated( SurfaceTexture surfacetexture ) {
		// Each new texture frame marks a capture as pending. c() clears the mark.
		f = true;
	}

	@Override
	public final boolean onSurfaceTextureDestroyed( SurfaceTexture surfacetexture ) {
		// Returning false means the view does not release the SurfaceTexture itself.
		return false;
	}

	// Width change: the new width is stored, then a capture bitmap of that width is created.
	@Override
	public final void c( int value ) {
		if( this.h != value ) {
			this.h = value;
			g = Bitmap.createBitmap( this.h, i, Bitmap.Config.ARGB_8888 );
		}
	}

	// Height change: the new height is stored, then a capture bitmap of that height is created.
	@Override
	public final void d( int value ) {
		if( this.i != value ) {
			this.i = value;
			g = Bitmap.createBitmap( h, this.i, Bitmap.Config.ARGB_8888 );
		}
	}

	@Override
	public final void a( int value ) {}

	// Surface created from the texture view, or null before it is available.
	@Override
	public final Surface d() {
		return c;
	}

	// True when a new frame is ready to be captured.
	@Override
	public final boolean b() {
		return f;
	}

	@Override
	public final void b( int mode ) {}

	/**
	 * The context must be an Activity, because both this constructor and a() cast it to post work
	 * to the UI thread.
	 */
	public j(Context context, AbsoluteLayout layout) {
		this.d = context;
		this.e = layout;
		f = false;
		final WindowManager windowManager = ( WindowManager ) this.d.getSystemService( Context.WINDOW_SERVICE );
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics( metrics );
		// The bitmap starts at full display size. For example, 1080x1920 in ARGB_8888 at 4 bytes
		// per pixel takes 8,294,400 bytes.
		h = metrics.widthPixels;
		i = metrics.heightPixels;
		g = Bitmap.createBitmap( metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888 );
		( ( Activity ) this.d ).runOnUiThread( new k( this, this ) );
	}

	// Registers a listener that is told when the render target is created.
	@Override
	public final void a( b listener ) {
		a.add( listener );
	}

	@Override
	public final void onSurfaceTextureAvailable( final SurfaceTexture texture, int width, int height ) {
		// Listeners run only after c and the pending flag are set, so d() returns the new surface
		// inside the callback.
		c = new Surface( texture );
		f = true;
		// A listener registered after this point is not called for a surface that already exists.
		for( int index = 0; index < a.size(); ++index ) {
			a.get( index ).onRenderTargetCreated();
		}
	}

	@Override
	public final void a() {
		Log.i( "LayaVideo", "[Debug][Video] dispose" );
		( ( Activity ) d ).runOnUiThread( new l( this ) );
	}

	// Copies the current frame of the texture view into the capture bitmap.
	@Override
	public final Bitmap c() {
		// The flag is cleared before the copy, so any update reported afterwards marks the next
		// capture as pending.
		f = false;
		// The same bitmap object is returned on every call and is overwritten by the next capture.
		b.getBitmap( g );
		return g;
	}
}
