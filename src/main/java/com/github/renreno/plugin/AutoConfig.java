/*
 * Registers a Druid data source whose settings are bound from spring.datasource properties, unless
 * a bean named dataSource already exists, and pulls in XML bean definitions from the classpath.
 */
package com.github.renreno.plugin;

import com.alibaba.druid.spring.boot.autoconfigure.DruidDataSourceAutoConfigure;
import com.alibaba.druid.spring.boot.autoconfigure.DruidDataSourceBuilder;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * Running before Druid's own auto-configuration lets this dataSource bean be registered first.
 */
@Configuration
@AutoConfigureBefore(DruidDataSourceAutoConfigure.class)
public class AutoConfig {

    @ImportResource(locations = {"classpath:applicationContext.xml"})
    static class Xml {
    }

    @Bean
    @ConfigurationProperties(prefix = "spring.datasource")
    @ConditionalOnMissingBean(name = "dataSource")
    public DataSource dataSource(){
        // The builder returns an unconfigured instance; spring.datasource values are bound onto it
        // after creation.
        return DruidDataSourceBuilder.create().build();
    }
}
