package com.ralberen.SquirrelService;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.MediaType;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RenderControllerTest {

    private static final String PATH = "/api/visualizations/v1/render";

    @Autowired
    private TestRestTemplate rest;

    @Test
    void rendersEscapedPayloadAndContextPathBeforeThePage() {
        String payload = "{\"t\":\"a\\\"&</script>`\u00e9\"}";
        ResponseEntity<String> answer = rest.exchange(
                RequestEntity.post(PATH).contentType(MediaType.APPLICATION_JSON).body(payload), String.class);
        assertThat(answer.getStatusCodeValue()).isEqualTo(200);
        assertThat(answer.getBody())
                .startsWith("<script>\nvar request= JSON.parse(\"{\\u0022t\\u0022:\\u0022a\\u005c\\u0022"
                        + "\\u0026\\u003c/script\\u003e\\u0060\u00e9\\u0022}\");\n")
                .contains("var relativePath = ``;\n</script>\n<!DOCTYPE html>")
                .endsWith("</html>\n");
    }

    @Test
    void refusesAnEmptyBody() {
        ResponseEntity<String> answer = rest.exchange(
                RequestEntity.post(PATH).contentType(MediaType.APPLICATION_JSON).build(), String.class);
        assertThat(answer.getStatusCodeValue()).isEqualTo(400);
    }
}
