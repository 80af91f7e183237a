/*
 * Checks target matching from two sides. The subsite and subject matchers reject a blank request
 * value even against a list with blank entries. A search drops an ad whose target category is
 * unknown.
 */
package com.ixtavan.adserver.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.index.AdIndexManager;
import com.ixtavan.adserver.index.TargetIndexManager;
import com.ixtavan.adserver.index.impl.AdIndexManagerImpl;
import com.ixtavan.adserver.index.impl.TargetIndexManagerImpl;
import com.ixtavan.adserver.index.model.AdTarget;
import com.ixtavan.adserver.search.impl.CachedIndexSearcher;
import com.ixtavan.adserver.search.matcher.AdMatcher;
import com.ixtavan.adserver.search.matcher.impl.SubjectMatcher;
import com.ixtavan.adserver.search.matcher.impl.SubsiteMatcher;

import java.util.Collections;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class MatcherTest {

	@Test
	public void aBlankAssignmentNeverMatches() {
		for (AdMatcher matcher : new AdMatcher[] {new SubsiteMatcher(), new SubjectMatcher()}) {
			// even where the target list holds blank entries
			for (String blank : new String[] {null, "", " "}) {
				// The list bj, ,,math holds a space entry and an empty entry, so null, empty and
				// space values would match if blank entries counted.
				assertFalse(matcher.match("bj, ,,math", blank));
			}
		}
	}

	@Test
	public void anUnknownTargetCategoryFailsTheMatch() {
		// Only the searcher and the two index managers are registered, and try-with-resources
		// closes the context after the check.
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
				CachedIndexSearcher.class, AdIndexManagerImpl.class, TargetIndexManagerImpl.class)) {
			Ad ad = new Ad();
			ad.setId(1);
			ad.setAdgroupId(1);
			ad.setAdposId(1);
			// The ad, the target and the request carry the same date text, so the lookup finds the
			// ad and its targeting together.
			ad.setLaunchDate("2026-12-11");
			context.getBean(AdIndexManager.class).add(ad);
			AdTarget adTarget = new AdTarget();
			adTarget.setDate("2026-12-11");
			adTarget.setAdgroupId(1);
			adTarget.setTargets(Collections.singletonMap("city", "bj"));
			context.getBean(TargetIndexManager.class).add(adTarget);

			AdRequest request = new AdRequest();
			request.setDate("2026-12-11");
			request.setAdposIds(new Integer[] {1});
			request.setAssignment("city", "bj");
			// query maps each adpos id to its ads. Position 1 comes back empty, although the
			// request assigns city=bj exactly as targeted.
			assertEquals(0, context.getBean(IndexSearcher.class).query(request).get(1).size());
		}
	}
}
