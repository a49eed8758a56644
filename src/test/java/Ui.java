import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Test helpers: reach GUI's form members, answer its modal dialogs, make part images. As a base
 * class it gives each test a started window and a temporary folder.
 */
public class Ui {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Quiet g = (Quiet) start(new Quiet());

    @After
    public void close() {
        g.dispose();
    }

    /** The window with its closing messages kept instead of shown, as a test answers them. */
    static class Quiet extends GUI {
        java.util.List<String> said = new java.util.ArrayList<>();

        @Override
        public void showMessage(String m) {
            said.add(m);
        }
    }

    /** Builds and shows the window as Th does, in a working directory without ./data. */
    static GUI start(GUI g) {
        new File("data").delete();
        g.showgui();
        return g;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            Field f = GUI.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a button or menu item on the event thread, as a user's click runs. */
    static void click(GUI g, String button) {
        AbstractButton b = get(g, button);
        if (SwingUtilities.isEventDispatchThread()) {
            b.doClick();
        } else {
            try {
                SwingUtilities.invokeAndWait(b::doClick);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A chooser whose dialogs approve the given file at once, without showing. */
    static JFileChooser approving(File file) {
        return new JFileChooser() {
            public int showOpenDialog(Component parent) {
                setSelectedFile(file);
                return APPROVE_OPTION;
            }

            public int showSaveDialog(Component parent) {
                return showOpenDialog(parent);
            }
        };
    }

    /** Picks a part through its button, the chooser approving the file. */
    static void pick(GUI g, String button, File file) {
        g.chooser = approving(file);
        click(g, button);
    }

    /**
     * Runs a click that opens a modal dialog on its own thread, and acts on the first showing
     * dialog that holds a component of the given kind, on the event thread, then waits for both.
     */
    static <T extends Component> void answer(Runnable click, Class<T> kind, Consumer<T> act) throws Exception {
        Thread t = new Thread(click);
        t.start();
        T c = null;
        for (int i = 0; i < 200 && c == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (c == null && w instanceof Dialog && w.isShowing()) {
                    c = find(w, kind);
                }
            }
        }
        if (c == null) {
            throw new AssertionError("no dialog with a " + kind.getSimpleName());
        }
        T found = c;
        SwingUtilities.invokeAndWait(() -> act.accept(found));
        t.join(10000);
    }

    static <T extends Component> T find(Component c, Class<T> kind) {
        if (kind.isInstance(c)) {
            return kind.cast(c);
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T r = find(k, kind);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Writes a w x h PNG whose pixels all differ (a colour gradient), and returns its file. */
    static File png(File dir, String name, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, 0xff000000 | (x * 5 << 16) | (y * 5 << 8) | 0x40);
            }
        }
        File f = new File(dir, name);
        ImageIO.write(img, "PNG", f);
        return f;
    }
}
