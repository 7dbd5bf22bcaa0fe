/*
 * Starts a Jetty runner serving a WAR on a fixed port, but only when a test bind shows the port is
 * free, so a repeat launch leaves a running server alone.
 */
package com.sylatix.educar.desktopstarter;

import java.io.IOException;
import java.net.ServerSocket;

public class Starter {

    public static final Integer APPL_PORT = 8088;

    public static void main(String args[]) {

        String environment = "jetty-starter";
        Runtime rt = Runtime.getRuntime();

        try {

            Starter starter = new Starter();
            System.out.println("verificando estado del puerto...");
            final boolean portActive = starter.verifyPort();
            System.out.println("estado puerto: " + portActive);
            if (!portActive) {
                // exec splits this string on whitespace and returns without waiting, so paths
                // under the environment directory, resolved from the working directory, must hold
                // no spaces.
                rt.exec("java --add-opens java.base/java.lang=ALL-UNNAMED -Dorg.eclipse.jetty.util.log.class=org.eclipse.jetty.util.log.StdErrLog"
                        + " -jar " + environment + "/jetty-runner-9.4.53.v20231009.jar --out " + environment + "/starter.log "
                        + "--port " + APPL_PORT + " --classes " + environment + "/config --path /educar-desktop-web " + environment + "/educar-desktop-web.war");
                System.out.println("se ejecuto el jetty-runner");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The port counts as active when it cannot be bound.
    public Boolean verifyPort() {
        boolean isActive = false;
        try {
            // Binding succeeds only on a free port, and closing at once releases it for Jetty; any
            // IOException counts as active.
            final ServerSocket socket = new ServerSocket(APPL_PORT);
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
            isActive = true;
        }
        return isActive;
    }
}
