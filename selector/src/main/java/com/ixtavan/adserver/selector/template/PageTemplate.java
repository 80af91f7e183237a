/*
 * Concrete page template that adds nothing to its abstract base.
 */
package com.ixtavan.adserver.selector.template;

public class PageTemplate extends AdTemplate{
	
}
