/*
 * Builds MainActivity, wraps its game view in render target j and plays the TextureView listener's
 * callbacks by hand to check surface creation, capture size, frame readiness and dispose.
 */
package eldetia.game.browser.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import demo.MainActivity;

/** The engine's video render target on MainActivity's game view. */
@RunWith(RobolectricTestRunner.class)
public class RenderTargetTest {

	@Test
	public void rendersCapturesAndDisposes() {
		MainActivity activity = Robolectric.buildActivity( MainActivity.class ).setup().get();
		final a target = new j( activity, activity.gameView );
		final Surface[] created = new Surface[1];
		target.a( new b() {
			@Override
			public void onRenderTargetCreated() {
				created[0] = target.d();
			}
		} );
		// Registering the listener added the TextureView as the game view's first child.
		TextureView view = ( TextureView ) activity.gameView.getChildAt( 0 );
		SurfaceTexture texture = new SurfaceTexture( 0 );
		// No real surface appears under Robolectric, so the test calls the listener itself.
		view.getSurfaceTextureListener().onSurfaceTextureAvailable( texture, 320, 470 );
		assertNotNull( created[0] );
		assertSame( created[0], target.d() );

		target.c( 40 );
		assertEquals( 40, target.c().getWidth() );
		// The width of 40 set above survives setting the height to 30; each captured bitmap
		// follows the latest size.
		target.d( 30 );
		Bitmap frame = target.c();
		assertEquals( 40, frame.getWidth() );
		assertEquals( 30, frame.getHeight() );
		assertFalse( target.b() );
		view.getSurfaceTextureListener().onSurfaceTextureUpdated( texture );
		assertTrue( target.b() );

		// Disposing removes the view again.
		target.a();
		assertEquals( 0, activity.gameView.getChildCount() );
	}
}
