/*
 * Shared root for DTOs: it is serializable, ignores unknown JSON properties when reading, leaves
 * null fields out of JSON output, and is marked as a JAXB root element.
 */
package com.velvovex.pair.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@XmlRootElement
public class Base implements Serializable {

	private static final long serialVersionUID = 1L;

}
