/*
 * Empty abstract base type for ad templates, with no members.
 */
package com.ixtavan.adserver.selector.template;

public abstract class AdTemplate {
	
}
