/*
 * Answers a POST to a visualization's render path with an HTML page. The page is a script block
 * built from the request body and the servlet context path, followed by the bundled index.html
 * resource. The body is escaped by toScriptString so it can sit inside a double-quoted JavaScript
 * string. In the browser, that string is parsed into the variables request and json.
 */
package com.ralberen.SquirrelService;

import java.io.InputStream;
import java.util.Scanner;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RenderController {

    @RequestMapping(value = "/api/visualizations/{vizID}/render", method = RequestMethod.POST)
public String render(@PathVariable String vizID, @RequestBody String request, HttpServletRequest req) {

        // Expose the posted payload and the context path to the page as script variables
        String scripts = "<script>\n"
                            + "var request= JSON.parse(\""+ toScriptString(request) + "\");\n"
                            + "if (typeof request === 'object' ) {\n"
                            + "request = JSON.stringify(request) \n"
                            + "}\n"
                            + "var json = JSON.parse(request.replaceAll('`', `'`));\n"
                            + "var relativePath = `"+req.getContextPath()+"`;\n"
                            + "</script>\n";
        // The page is read from the classpath on every call; if the resource is missing this
        // stream is null and the Scanner constructor throws.
        InputStream htmlStream = getClass().getResourceAsStream("/static/index.html");
        Scanner scanner = new Scanner(htmlStream, "UTF-8");
        // "\\A" as delimiter makes next() return the whole stream
        scanner.useDelimiter("\\A");
        // With the start-of-input delimiter, an empty resource makes next() throw
        // NoSuchElementException.
        String page = scanner.next();
        scanner.close();
        // The script block comes first, so its variables are defined before any script inside the
        // page runs.
        return scripts + page;
    }

    private static String toScriptString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (char c : value.toCharArray()) {
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c == '`' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    
}
