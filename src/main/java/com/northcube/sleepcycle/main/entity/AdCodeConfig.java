package com.northcube.sleepcycle.main.entity;

/**
 * The ad code config that the server hands on; AdConfigProvider reads nothing of it yet.
 */
public class AdCodeConfig {
}
