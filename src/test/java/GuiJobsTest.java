/*
 * Covers window jobs apart from compiling: the 50-pixel limit on part images, when jb7 is enabled
 * and what resetbtn clears, the three language items and the designs with their record in ./data,
 * the centred about dialog, and the preview of picked parts. Parts and folders are chosen through
 * g.chooser, answered at once by Ui.approving, while modal option panes and dialogs are answered
 * through Ui.answer. ./data is read back after each change to see what the window stored, and one
 * test builds a second window to see it restored.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.UIManager;
import org.junit.Test;

public class GuiJobsTest extends Ui {

    @Test
    public void aPartUnderFiftyPixelsIsKeptAndALargerOneRefused() throws Exception {
        // 49 x 49 is accepted: the part's label shows an icon, resetbtn is enabled and engimg
        // holds the file.
        File small = Ui.png(tmp.getRoot(), "small.png", 49, 49);
        Ui.pick(g, "engc", small);
        assertNotNull(((JLabel) Ui.get(g, "jl2")).getIcon());
        assertTrue(((JButton) Ui.get(g, "resetbtn")).isEnabled());
        assertEquals(small, g.engimg);
        // One side of 50 is enough to refuse, even with the other side at 10.
        File big = Ui.png(tmp.getRoot(), "big.png", 10, 50);
        Object[] said = new Object[1];
        // The refusal shows a modal option pane, so its message is kept and the pane closed from
        // within Ui.answer.
        Ui.answer(() -> Ui.pick(g, "engc", big), JOptionPane.class, p -> {
            said[0] = p.getMessage();
            p.setValue(JOptionPane.OK_OPTION);
        });
        assertEquals("Размер изображения превышает допустимый (50х50)", said[0]);
        assertEquals(small, g.engimg);
    }

    @Test
    public void compileIsEnabledByAFolderAndAPartAndResetClearsTheParts() throws Exception {
        JButton compile = Ui.get(g, "jb7");
        JTextField path = Ui.get(g, "jtf1");
        Ui.pick(g, "hlmtc", Ui.png(tmp.getRoot(), "h.png", 10, 10));
        // A part alone is not enough; jb7 waits for an output folder too.
        assertFalse(compile.isEnabled());
        File dir = tmp.newFolder();
        g.chooser = Ui.approving(dir);
        Ui.click(g, "jb8");
        assertEquals(dir.getPath(), path.getText());
        assertTrue(compile.isEnabled());
        File other = tmp.newFolder();
        g.chooser = Ui.approving(other);
        // A click on jtf1 itself also opens the chooser and sets outputPath.
        path.dispatchEvent(new MouseEvent(path, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertEquals(other.getPath(), g.outputPath);

        // With the only part cleared, resetbtn disables itself and jb7 again.
        Ui.click(g, "resetbtn");
        assertNull(g.hlmtimg);
        assertNull(((JLabel) Ui.get(g, "jl4")).getIcon());
        assertFalse(((JButton) Ui.get(g, "resetbtn")).isEnabled());
        assertFalse(compile.isEnabled());
    }

    @Test
    public void eachLanguageRelabelsTheWindowAndTheDialogAndIsSaved() throws Exception {
        String[][] langs = {{"ENMI", "Compile", "Body", "Step:"}, {"UAMI", "Зiбрати", "Тіло", "Крок:"}, {"RUMI", "Собрать", "Тело", "Шаг:"}};
        for (int l = 0; l < 3; l++) {
            // Each language click relabels jb7, item 5 of jcb2 and jl9, and rewrites ./data
            // starting with that language's GUI constant.
            Ui.click(g, langs[l][0]);
            assertEquals(langs[l][1], ((JButton) Ui.get(g, "jb7")).getText());
            assertEquals(langs[l][2], ((JComboBox<?>) Ui.get(g, "jcb2")).getItemAt(5));
            assertEquals(langs[l][3], ((JLabel) Ui.get(g, "jl9")).getText());
            try (DataInputStream in = new DataInputStream(new FileInputStream("data"))) {
                assertEquals(new int[]{GUI.ENG, GUI.UKR, GUI.RUS}[l], in.readInt());
            }
        }
    }

    @Test
    public void theDesignSwitchesAndComesBackWithTheLanguageAtTheNextStart() throws Exception {
        Ui.click(g, "mlaf");
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        Ui.click(g, "nlaf");
        Ui.click(g, "ENMI");
        String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
        assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
        // After the language click, ./data holds the language int and then the class name of the
        // design in use.
        try (DataInputStream in = new DataInputStream(new FileInputStream("data"))) {
            assertEquals(GUI.ENG, in.readInt());
            assertEquals(nimbus, in.readUTF());
        }
        g.dispose();
        // The system design is set back before the second window starts, so only ./data can bring
        // Nimbus back; the window is built directly rather than through Ui.start, which would
        // delete that file.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        GUI next = new GUI();
        next.showgui();
        assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
        assertTrue(((JRadioButtonMenuItem) Ui.get(next, "nlaf")).isSelected());
        assertEquals("Compile", ((JButton) Ui.get(next, "jb7")).getText());
        next.dispose();
    }

    @Test
    public void aboutOpensCentredAndCloseHidesIt() throws Exception {
        JDialog about = Ui.get(g, "jd2");
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // The about dialog is modal; a JSeparator inside it marks which dialog to answer.
        Ui.answer(() -> Ui.click(g, "AMI"), JSeparator.class, s -> {
            assertTrue(about.isShowing());
            // Centred across the screen: on a 1920-pixel screen a 400-pixel-wide dialog sits at x
            // = 760.
            assertEquals((screen.width - about.getWidth()) / 2, about.getX());
            Ui.click(g, "jb12");
        });
        assertFalse(about.isVisible());
    }

    @Test
    public void thePreviewShowsEachPickedPartAtItsPlace() throws Exception {
        File eng = Ui.png(tmp.getRoot(), "e.png", 10, 10);
        File helmet = Ui.png(tmp.getRoot(), "h.png", 10, 8);
        Ui.pick(g, "engc", eng);
        Ui.pick(g, "hlmtc", helmet);
        JLabel preview = Ui.get(g, "jLabel1");
        BufferedImage shown = (BufferedImage) ((ImageIcon) preview.getIcon()).getImage();
        // The preview is a 100-pixel-wide image with each part at a fixed place: the engine's 10 x
        // 10 at (29, 28), the helmet's 10 x 8 at (24, 10).
        assertEquals(100, shown.getWidth());
        assertArrayEquals(ImageIO.read(eng).getRGB(0, 0, 10, 10, null, 0, 10), shown.getRGB(29, 28, 10, 10, null, 0, 10));
        assertArrayEquals(ImageIO.read(helmet).getRGB(0, 0, 10, 8, null, 0, 10), shown.getRGB(24, 10, 10, 8, null, 0, 10));
        Ui.click(g, "resetbtn");
        shown = (BufferedImage) ((ImageIcon) preview.getIcon()).getImage();
        // After reset the engine's place is transparent again.
        assertEquals(0, shown.getRGB(30, 30));
    }
}
