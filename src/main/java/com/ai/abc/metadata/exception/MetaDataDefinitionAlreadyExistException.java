/*
 * Checked exception for a metadata id whose definition already exists. The id is put into the
 * message and also kept for callers to read back.
 */
package com.ai.abc.metadata.exception;

public class MetaDataDefinitionAlreadyExistException extends Exception {

    private final String metaDataId;

    public MetaDataDefinitionAlreadyExistException(String metaDataId) {
        super("MetaData " + metaDataId + "'s definition already exist! ");
        this.metaDataId = metaDataId;
    }

    public String getMetaDataId() { return metaDataId; }
}
