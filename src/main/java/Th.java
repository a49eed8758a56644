public class Th implements Runnable {
    @Override
    public void run() {
        boolean init = false;
        GUI gui = null;
        // Create the GUI once, then poll until it asks to exit
        while (true) {
            if(!init){
                gui = new GUI();
                gui.showgui();
                init = true;
            }
            if (gui.needexit) {
                break;
            }
        }
        // Exit the whole process, stopping any threads the GUI may have started.
        System.exit(0);
    }
}
