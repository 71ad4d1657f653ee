/*
 * Forwards GET /admin/actuator/info to /actuator/info inside the server, so the admin path returns
 * the same body without a client redirect.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import java.io.IOException;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/admin/actuator/info")
public class InfoResource {

    @GetMapping
    public String handleInfo() throws IOException {
        return "forward:/actuator/info";
    }
}
