/*
 * Boots the application inside an embedded Tomcat the way a deployed war would run, under the
 * context path /squirrel, then posts JSON to the render endpoint and checks that the page carries
 * that path.
 */
package com.ralberen.SquirrelService;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.util.Set;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.web.SpringServletContainerInitializer;
import org.springframework.web.client.RestTemplate;

class ServletInitializerTest {

    @Test
    void deployedWarAnswersUnderItsContextPath(@TempDir File dir) throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(dir.getPath());
        // Port 0 lets the system pick a free port, which is read back after start through
        // getLocalPort.
        tomcat.setPort(0);
        Context context = tomcat.addContext("/squirrel", dir.getPath());
        context.addServletContainerInitializer(new SpringServletContainerInitializer(), Set.of(ServletInitializer.class));
        // Creates the default HTTP connector; without this call the server starts with nothing
        // listening.
        tomcat.getConnector();
        tomcat.start();
        try {
            String page = new RestTemplate().postForObject("http://localhost:" + tomcat.getConnector().getLocalPort()
                    + "/squirrel/api/visualizations/v1/render", "{\"t\":1}", String.class);
            assertThat(page).contains("var relativePath = `/squirrel`;");
        } finally {
            tomcat.stop();
            tomcat.destroy();
        }
    }
}
