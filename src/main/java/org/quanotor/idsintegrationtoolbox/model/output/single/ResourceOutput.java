/*
 * Adds title, description and keywords to the self link inherited from EntityOutput; both offered
 * and requested resource outputs build on it.
 */
package org.quanotor.idsintegrationtoolbox.model.output.single;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.Resource;

/**
 * A resource at the connector, offered or requested.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ResourceOutput<T extends Resource> extends EntityOutput<T> {

    private String title;
    private String description;
    private List<String> keywords;
}
