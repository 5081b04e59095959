package com.bravavik.android.strategy;

/**
 * What AdResultManager hands back after recording an ad result.
 */
public class StrategyPersistentInfo {
}
