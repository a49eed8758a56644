/*
 * Drives the custom layout dialog and the settings files: the third layout radio opens a modal
 * dialog whose four text fields, jtf2 to jtf5, edit the values of the part chosen in jcb2. Clicks
 * that open modal dialogs run on their own thread through Ui.answer, which acts inside the dialog
 * on the event thread. The tests check that switching parts and closing store the shown fields
 * into the right part's array, that blank or unparsable fields leave a part unchanged, and that a
 * saved file opens back into the same six arrays.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import org.junit.Test;

public class CustomLayoutTest extends Ui {

    /** Opens the custom dialog through the third layout radio and answers it on the event thread. */
    void custom(Runnable inDialog) throws Exception {
        // The jrb3 click blocks while the dialog is open, so it runs on its own thread; the
        // JComboBox marks which dialog to answer, and jb10 closes it after the action.
        Ui.answer(() -> Ui.click(g, "jrb3"), JComboBox.class, c -> {
            assertTrue(((JDialog) Ui.get(g, "jd1")).isShowing());
            inDialog.run();
            Ui.click(g, "jb10");
        });
    }

    /**
     * Takes the four texts in field order; fewer than four values would throw.
     */
    void fields(String... values) {
        for (int i = 0; i < 4; i++) {
            ((JTextField) Ui.get(g, "jtf" + (i + 2))).setText(values[i]);
        }
    }

    String[] fields() {
        String[] v = new String[4];
        for (int i = 0; i < 4; i++) {
            v[i] = ((JTextField) Ui.get(g, "jtf" + (i + 2))).getText();
        }
        return v;
    }

    void open(File f) throws Exception {
        // jButton1 shows its own file dialog rather than using g.chooser, so the dialog is
        // answered by selecting and approving the file.
        Ui.answer(() -> Ui.click(g, "jButton1"), JFileChooser.class, fc -> {
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
    }

    @Test
    public void theLayoutRadiosSetTheMode() throws Exception {
        Ui.click(g, "jrb2");
        assertEquals(2, g.gmode);
        Ui.click(g, "jrb1");
        assertEquals(1, g.gmode);
        // Opening and closing the dialog with no edits is enough to set mode 3.
        custom(() -> { });
        assertEquals(3, g.gmode);
    }

    @Test
    public void eachPartKeepsItsOwnValuesAcrossASwitchAndAReopen() throws Exception {
        JComboBox<?> parts = Ui.get(g, "jcb2");
        custom(() -> {
            fields("10", "36", "6", "6");
            // The popup is opened around the change as a user's pick would be; the fields then
            // show the untouched defaults of the part at index 2, whose values land in hdata.
            parts.setPopupVisible(true);
            parts.setSelectedIndex(2);
            parts.setPopupVisible(false);
            assertArrayEquals(new String[]{"0.0", "0", "0", "0"}, fields());
            fields("0.1", "72", "9", "8");
        });
        // Switching stored the first four texts into edata; closing stored the last four into
        // hdata.
        assertArrayEquals(new double[]{10, 36, 6, 6}, g.edata, 0);
        assertArrayEquals(new double[]{0.1, 72, 9, 8}, g.hdata, 0);
        String[][] shown = new String[1][];
        custom(() -> {
            assertEquals(2, parts.getSelectedIndex());
            shown[0] = fields();
            // A blank second field makes this set invalid, so hdata keeps its values; an
            // unparsable "x" below does the same.
            fields("3", "", "9", "8");
        });
        assertArrayEquals(new String[]{"0.1", "72", "9", "8"}, shown[0]);
        assertArrayEquals(new double[]{0.1, 72, 9, 8}, g.hdata, 0);
        custom(() -> fields("1", "2", "x", "4"));
        assertArrayEquals(new double[]{0.1, 72, 9, 8}, g.hdata, 0);
    }

    @Test
    public void settingsFilesHoldAllSixPartsAndOpenBack() throws Exception {
        // The array holds g's own arrays, so writing through it changes g; index 0 is left alone
        // here.
        double[][] parts = {g.edata, g.fdata, g.hdata, g.adata, g.ldata, g.bdata};
        for (int p = 1; p < 6; p++) {
            parts[p][0] = p;
            parts[p][1] = p * 10;
            parts[p][2] = p + 1;
            parts[p][3] = p + 2;
        }
        Ui.answer(() -> Ui.click(g, "jButton2"), JFileChooser.class, fc -> {
            fc.setSelectedFile(new File(tmp.getRoot(), "bike"));
            fc.approveSelection();
        });
        File file = new File(tmp.getRoot(), "bike.gdss");
        // 192 bytes is six parts times four doubles of eight bytes.
        assertEquals(192, file.length());
        // The engine took the dialog's first texts, as Save... stores the shown fields first.
        assertArrayEquals(new double[]{11.25, 32, 6, 6}, g.edata, 0);
        // The file is ordered by value, then by part: all six first values, then all six second
        // values, and so on.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            for (int i = 0; i < 4; i++) {
                for (double[] part : parts) {
                    assertEquals(part[i], in.readDouble(), 0);
                }
            }
        }
        // Copies are taken because the zeroing below goes through the same arrays.
        double[][] saved = {g.edata.clone(), g.fdata.clone(), g.hdata.clone(), g.adata.clone(), g.ldata.clone(), g.bdata.clone()};
        for (double[] part : parts) {
            Arrays.fill(part, 0);
        }
        fields("", "", "", "");
        open(file);
        assertArrayEquals(saved, new double[][]{g.edata, g.fdata, g.hdata, g.adata, g.ldata, g.bdata});
        // Opening also puts the engine's values back into the fields.
        assertArrayEquals(new String[]{"11.25", "32", "6", "6"}, fields());

        File shortFile = tmp.newFile("short.gdss");
        // Ten bytes hold one double and part of the next, so reading fails with EOFException,
        // reported through showMessage and kept in g.said.
        Files.write(shortFile.toPath(), new byte[10]);
        open(shortFile);
        assertEquals(Arrays.asList("Исключение:java.io.EOFException"), g.said);
    }
}
