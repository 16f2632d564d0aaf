package eldetia.game.browser.a;

/**
 * Listener of a render target: told once its surface exists.
 */
public interface b {

	void onRenderTargetCreated();
}
