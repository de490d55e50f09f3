/*
 * Sends window closing to DmzHost.exit(). After the frame is disposed, it ends the JVM only in
 * multi-target mode, so in single-target mode the process keeps running.
 */
package tools.dmzhost;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DmzHostWindowListener extends WindowAdapter {

    private final DmzHost host;

    DmzHostWindowListener(DmzHost host) {
        this.host = host;
    }

    public void windowClosing(WindowEvent windowevent) {
        host.exit();
    }

    public void windowClosed(WindowEvent e) {
        if ((DmzHost.MOTIONMODE_MULTITARGET == host.mMode)) {
            System.exit(0);
        }
    }

}
