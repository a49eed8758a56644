/*
 * Starts a window of its own through Ui.start, which removes ./data first, checks its first state,
 * and checks that disposing it sets needexit.
 */
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;
import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheBoundTitleTheIconsAndTheSystemDesign() throws Exception {
        GUI g = Ui.start(new GUI());
        assertTrue(g.isShowing());
        assertEquals("GD Skin Creator Java", g.getTitle());
        assertFalse(g.isResizable());
        for (String b : new String[]{"engc", "fndc", "hlmtc", "armc", "legc", "bodyc"}) {
            assertNotNull(b, ((JButton) Ui.get(g, b)).getIcon());
        }
        for (int i = 1; i <= 6; i++) {
            assertNull(((JLabel) Ui.get(g, "jl" + i)).getIcon());
        }
        // With no ./data the system design is in use and its menu item selected.
        assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
        assertTrue(((JRadioButtonMenuItem) Ui.get(g, "syslaf")).isSelected());
        g.dispose();
    }

    @Test
    public void closingTheWindowAsksThToExit() throws Exception {
        GUI g = Ui.start(new GUI());
        assertFalse(g.needexit);
        g.dispose();
        // needexit is polled up to 100 times at 50 ms, about five seconds, before the test fails.
        for (int i = 0; i < 100 && !g.needexit; i++) {
            Thread.sleep(50);
        }
        assertTrue(g.needexit);
    }
}
