/*
 * Spring Data JPA repository for AiMetaData, keyed by Serializable ids. Its two finders are
 * derived queries that match on category, or on both category and subject, by equality.
 */
package com.ai.abc.metadata.repository;

import com.ai.abc.metadata.model.AiMetaData;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AiMetaDataRepository extends JpaRepository<AiMetaData, Serializable> {

    List<AiMetaData> findAllByCategory(String category);

    List<AiMetaData> findAllByCategoryAndSubject(String category, String subject);
}
