/*
 * Stores metadata records through the JPA repository and turns arbitrary objects into JSON content
 * and back. Saving an object records its runtime class name next to the Jackson JSON. Reading it
 * back loads that class by name and parses the JSON into it, and yields null when the record is
 * missing or the content is empty. The same path also yields null, after logging, when the class
 * cannot be loaded or parsing fails. Status 1 is what validate sets and 0 is what invalidate sets,
 * and the four-argument save defaults to 1. The class-level annotation makes every public method
 * run in a transaction.
 */
package com.ai.abc.metadata.service;

import com.ai.abc.metadata.model.AiMetaData;
import com.ai.abc.metadata.repository.AiMetaDataRepository;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class AiMetaDataJPAImpl implements IAiMetaDataService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AiMetaDataJPAImpl.class);

    @Autowired
    private AiMetaDataRepository aiMetaDataRepository;

    @Override
    public void saveMetaData(AiMetaData metaData) {
        aiMetaDataRepository.save(metaData);
    }

    @Override
    public void saveMetaData(String id,
                             String category,
                             String subject,
                             int status,
                             Object metaContentObject) throws JsonProcessingException {
        AiMetaData metaData = new AiMetaData();
        metaData.setMetaDataId(id);
        metaData.setCategory(category);
        metaData.setSubject(subject);
        metaData.setStatus(status);
        // getClass() records the runtime type, such as a subclass, rather than the declared
        // parameter type; a null metaContentObject throws NullPointerException here.
        metaData.setClassFullName(metaContentObject.getClass().getName());

        // A fresh ObjectMapper is built on each call, so it uses Jackson's default settings.
        ObjectMapper objectMapper = new ObjectMapper();
        metaData.setMetaDataContent(objectMapper.writeValueAsString(metaContentObject));

        // Delegates to the entity overload, so every save ends in the one repository call.
        this.saveMetaData(metaData);
    }

    @Override
    public void saveMetaData(String id,
                             String category,
                             String subject,
                             Object metaContentObject) throws JsonProcessingException {
        // Defaults status to 1, the same value validateMetaData sets.
        this.saveMetaData(id, category, subject, 1, metaContentObject);
    }

    @Override
    public AiMetaData findByMetaDataId(String id) {
        // findOne returns null when no record has this id, which getMetaDataObject(String) checks
        // for.
        return aiMetaDataRepository.findOne(id);
    }

    @Override
    public List<AiMetaData> findAllByCategory(String category) {
        return aiMetaDataRepository.findAllByCategory(category);
    }

    @Override
    public List<AiMetaData> findAllByCategoryAndSubject(String category, String subject) {
        return aiMetaDataRepository.findAllByCategoryAndSubject(category, subject);
    }

    @Override
    public Object getMetaDataObject(String id) {
        AiMetaData metaData = this.findByMetaDataId(id);
        // The null check runs first, so isEmpty is only called on a loaded record; empty content
        // returns null without calling Jackson.
        if (null != metaData && !metaData.getMetaDataContent().isEmpty()) {
            ObjectMapper objectMapper = new ObjectMapper();
            Object returnValue = null;
            try {
                // The stored class name must still be loadable; for example, content saved from a
                // given class is parsed back into an instance of that same class.
                returnValue = objectMapper.readValue(metaData.getMetaDataContent(), Class.forName(metaData.getClassFullName()));
            } catch (IOException e) {
                // Errors are logged and swallowed, leaving returnValue null for the caller.
                LOGGER.error(e.getMessage(), e);
            } catch (ClassNotFoundException e) {
                LOGGER.error(e.getMessage(), e);
            }
            return returnValue;
        }
        return null;
    }

    @Override
    public Object getMetaDataObject(AiMetaData metaData) {
        ObjectMapper objectMapper = new ObjectMapper();
        Object returnValue = null;
        try {
            returnValue = objectMapper.readValue(metaData.getMetaDataContent(), Class.forName(metaData.getClassFullName()));
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (ClassNotFoundException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return returnValue;
    }

    @Override
    public void invalidateMetaData(String metaDataId) {
        AiMetaData metaData = this.findByMetaDataId(metaDataId);
        // Saves only when the status changes, so a record already at 0 is left untouched.
        if (metaData.getStatus() != 0) {
            metaData.setStatus(0);
            saveMetaData(metaData);
        }
    }

    @Override
    public void validateMetaData(String metaDataId) {
        AiMetaData metaData = this.findByMetaDataId(metaDataId);
        // Saves only when the status changes, so a record already at 1 is left untouched.
        if (metaData.getStatus() != 1) {
            metaData.setStatus(1);
            saveMetaData(metaData);
        }
    }

    @Override
    public void deleteMetaData(String metaDataId) {
        // Loads the entity first and then deletes it as an object rather than by id.
        aiMetaDataRepository.delete(this.findByMetaDataId(metaDataId));
    }
}
