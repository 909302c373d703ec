/*
 * Declares an empty class with no members or annotations, so it handles nothing.
 */
package com.ai.abc.metadata.controller;

public class AiMetaDataController {
}
