/*
 * Starts the Spring Boot application from main, scanning this package so the controller is
 * registered.
 */
package com.ralberen.SquirrelService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class SquirrelServiceApplication {

	public static void main(String[] args) {
		SpringApplication.run(SquirrelServiceApplication.class, args);
	}

}
