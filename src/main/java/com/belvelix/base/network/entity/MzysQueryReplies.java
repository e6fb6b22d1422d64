package com.belvelix.base.network.entity;

/**
 * Holder for a reply to a Mzys query; no part of it is read.
 */
public class MzysQueryReplies {
}
