import java.util.TimerTask;

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// Class to make the Screen update regularly
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

final class FrameTask extends TimerTask {

    private GameScreen canvas;

    // constructor
    public FrameTask(GameScreen c) {
        canvas = c;
    }

    // advances the screen by one frame and redraws it
    public final void run() {
        // Updates the state before repainting so each frame shows the latest tick; repaint only
        // requests a redraw later.
        canvas.tick();
        canvas.repaint();
    }
}
