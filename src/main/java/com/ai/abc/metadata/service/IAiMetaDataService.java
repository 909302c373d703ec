/*
 * Defines the metadata service contract. It covers saving records as entities or from an object
 * serialized to JSON, with an optional status. It also covers looking records up by id, by
 * category, or by category and subject, rebuilding the stored object, and toggling or deleting
 * records by id. The object-serializing saves may throw Jackson's JsonProcessingException.
 */
package com.ai.abc.metadata.service;

import com.ai.abc.metadata.model.AiMetaData;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.List;

public interface IAiMetaDataService {

    void saveMetaData(AiMetaData metaData);

    void saveMetaData(String id,
                      String category,
                      String subject,
                      int status,
                      Object metaContentObject) throws JsonProcessingException;

    void saveMetaData(String id,
                      String category,
                      String subject,
                      Object metaContentObject) throws JsonProcessingException;

    AiMetaData findByMetaDataId(String id);

    List<AiMetaData> findAllByCategory(String category);

    List<AiMetaData> findAllByCategoryAndSubject(String category, String subject);

    Object getMetaDataObject(String id);

    Object getMetaDataObject(AiMetaData metaData);

    void invalidateMetaData(String metaDataId);

    void validateMetaData(String metaDataId);

    void deleteMetaData(String metaDataId);
}
