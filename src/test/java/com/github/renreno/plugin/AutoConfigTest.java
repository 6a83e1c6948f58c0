/*
 * Starts a Spring Boot auto-configured context to check that datasource properties bind onto a
 * Druid pool and that a user-registered pool is kept.
 */
package com.github.renreno.plugin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.druid.pool.DruidDataSource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class AutoConfigTest {

    @EnableAutoConfiguration
    static class App {
    }

    /**
     * Each test builds on this runner, so every context gets the in-memory H2 URL.
     */
    ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(App.class)
            .withPropertyValues("spring.datasource.url=jdbc:h2:mem:");

    @Test
    void bindsPoolAndLoadsXml() {
        runner.withPropertyValues("spring.datasource.max-active=7").run(c -> {
            assertThat(c.getBean(DruidDataSource.class).getMaxActive()).isEqualTo(7);
            assertThat(c).hasBean("xmlBean");
        });
    }

    @Test
    void keepsOwnDataSource() {
        // A null URL shows that spring.datasource.url was not bound onto this user-supplied pool.
        runner.withBean("dataSource", DruidDataSource.class, DruidDataSource::new)
                .run(c -> assertThat(c.getBean(DruidDataSource.class).getUrl()).isNull());
    }
}
