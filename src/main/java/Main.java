/**
 * Starts a separate thread that shows the GUI, then exits the program when the GUI's needexit flag
 * is set.
 */
public class Main {
    public static void main(String[] args) {
        new Thread(new Th()).start();
    }
}
