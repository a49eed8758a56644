/*
 * Checks the sheets written when jb7 is clicked: which files land in the output folder, their
 * sizes, and that each frame matches the part turned by g.rotate at the expected angle. Parts come
 * in through Ui.pick and the folder through out(), both before jb7, since the chooser answers
 * without showing a dialog. Each frame check redraws g.rotate's result into one cell and compares
 * it with the same cell of the sheet, so every test pins a layout's columns, frame count and angle
 * step.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Test;

public class CompileTest extends Ui {

    File out() throws Exception {
        // A fresh folder per call keeps one compile's sheets apart from another's, which the
        // quality test relies on.
        File dir = tmp.newFolder();
        g.chooser = Ui.approving(dir);
        Ui.click(g, "jb8");
        return dir;
    }

    /** Frame i of the sheet, in cell (i % mx, i / mx), is the source turned by angle. */
    void assertFrame(BufferedImage sheet, BufferedImage src, int mx, int i, double angle) {
        int w = src.getWidth(), h = src.getHeight();
        // The rotated image is drawn into a part-sized cell so any larger result is cut to w x h
        // before comparing; for a 25 x 25 part, frame 7 of a six-column sheet is read at (25, 25).
        BufferedImage cell = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        cell.getGraphics().drawImage(g.rotate(src, angle), 0, 0, null);
        assertArrayEquals("frame " + i, cell.getRGB(0, 0, w, h, null, 0, w),
                sheet.getRGB(i % mx * w, i / mx * h, w, h, null, 0, w));
    }

    BufferedImage sheet(File dir, String name, int w, int h) throws Exception {
        BufferedImage s = ImageIO.read(new File(dir, name));
        assertEquals(w, s.getWidth());
        assertEquals(h, s.getHeight());
        return s;
    }

    @Test
    public void originalLayoutWritesEachLoadedPartsSheetIntoTheFolder() throws Exception {
        File eng = Ui.png(tmp.getRoot(), "e.png", 25, 25);
        File arm = Ui.png(tmp.getRoot(), "a.png", 30, 20);
        Ui.pick(g, "engc", eng);
        Ui.pick(g, "armc", arm);
        File dir = out();
        Ui.click(g, "jb7");
        assertEquals(Arrays.asList("Готово"), g.said);
        // File.list gives no fixed order, so the names are sorted; sprites.png is written next to
        // the part sheets.
        assertEquals(Arrays.asList("bluearm.png", "engine.png", "sprites.png"), Arrays.asList(dir.list()).stream().sorted().toList());
        // 150 x 150 is six columns by six rows of 25-pixel cells, room for the 32 engine frames.
        BufferedImage e = sheet(dir, "engine.png", 150, 150), src = ImageIO.read(eng);
        for (int i = 0; i < 32; i++) {
            // Engine frames turn backwards by 11.25 degrees, 32 steps making a full turn: frame 4
            // is at 315.
            assertFrame(e, src, 6, i, 360.0 - 11.25 * i);
        }
        // Arm frames turn forwards instead; six 30 x 20 cells across and three rows hold the 16
        // frames.
        BufferedImage a = sheet(dir, "bluearm.png", 180, 60);
        src = ImageIO.read(arm);
        for (int i = 0; i < 16; i++) {
            assertFrame(a, src, 6, i, 360.0 + 11.25 * i);
        }
    }

    @Test
    public void carModLayoutTurnsEngineAndFenderInSeventyTwoFrames() throws Exception {
        File part = Ui.png(tmp.getRoot(), "p.png", 10, 12);
        for (String b : new String[]{"engc", "fndc", "hlmtc"}) {
            Ui.pick(g, b, part);
        }
        File dir = out();
        Ui.click(g, "jrb2");
        Ui.click(g, "jb7");
        BufferedImage src = ImageIO.read(part);
        // Nine columns of 10 x 12 cells: frame 71 sits at column 8, row 7, pixel (80, 84), turned
        // to 360 - 355 = 5 degrees, the last of 72 steps of 5.
        assertFrame(sheet(dir, "engine.png", 90, 108), src, 9, 71, 360.0 - 5 * 71);
        assertFrame(sheet(dir, "fender.png", 90, 108), src, 9, 71, 360.0 - 5 * 71);
        // The helmet keeps a six by six grid of cells in this layout.
        sheet(dir, "helmet.png", 60, 72);
    }

    @Test
    public void customLayoutUsesEachPartsValuesAndSkipsAPartNotFullySet() throws Exception {
        File part = Ui.png(tmp.getRoot(), "p.png", 10, 10);
        Ui.pick(g, "engc", part);
        Ui.pick(g, "hlmtc", part);
        File dir = out();
        // Mode 3 makes compile use each part's four values as angle step, frame count, columns and
        // rows, as the engine's 30 x 20 sheet of 10-pixel cells shows.
        g.gmode = 3;
        g.edata = new double[]{10, 5, 3, 2};
        g.hdata = new double[]{10, 5, 3, 0};
        Ui.click(g, "jb7");
        BufferedImage e = sheet(dir, "engine.png", 30, 20), src = ImageIO.read(part);
        for (int i = 0; i < 5; i++) {
            assertFrame(e, src, 3, i, 360.0 - 10 * i);
        }
        // Five frames fill five of six cells; pixel (25, 15) lies in the sixth, column 2, row 1,
        // which stays transparent.
        assertEquals(0, e.getRGB(25, 15));
        // A zero row count leaves the helmet without a sheet.
        assertFalse(new File(dir, "helmet.png").exists());
    }

    @Test
    public void spritesIsCopiedOnlyIntoAFolderWithoutOne() throws Exception {
        Ui.pick(g, "engc", Ui.png(tmp.getRoot(), "p.png", 10, 10));
        File dir = out();
        // A sprites.png already in the folder must come out byte for byte unchanged.
        File own = Ui.png(dir, "sprites.png", 3, 3);
        byte[] before = Files.readAllBytes(own.toPath());
        Ui.click(g, "jb7");
        assertArrayEquals(before, Files.readAllBytes(own.toPath()));
        own.delete();
        Ui.click(g, "jb7");
        // Once it is removed, the next compile puts a new sprites.png there, one pixel wide.
        assertEquals(1, ImageIO.read(own).getWidth());
    }

    @Test
    public void lowQualityRendersOtherFramesThanHigh() throws Exception {
        Ui.pick(g, "engc", Ui.png(tmp.getRoot(), "p.png", 25, 25));
        File high = out();
        Ui.click(g, "jb7");
        // LQ is clicked between the two compiles, each into its own folder, so only the quality
        // differs.
        Ui.click(g, "LQ");
        File low = out();
        Ui.click(g, "jb7");
        assertFalse(Arrays.equals(Files.readAllBytes(new File(high, "engine.png").toPath()),
                Files.readAllBytes(new File(low, "engine.png").toPath())));
    }

    @Test
    public void halfATurnOfAnOddSizedPartKeepsEveryPixel() throws Exception {
        BufferedImage src = ImageIO.read(Ui.png(tmp.getRoot(), "p.png", 25, 25));
        // A 25 x 25 part has a centre pixel, (12, 12), so half a turn must map each (x, y) exactly
        // onto (24 - x, 24 - y) with no pixel shifted or lost.
        BufferedImage r = g.rotate(src, 180);
        for (int y = 0; y < 25; y++) {
            for (int x = 0; x < 25; x++) {
                assertEquals(x + "," + y, src.getRGB(24 - x, 24 - y), r.getRGB(x, y));
            }
        }
    }
}
