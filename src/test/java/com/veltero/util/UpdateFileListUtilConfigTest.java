/*
 * Runs UpdateFileListUtil.main with no arguments and checks that both reports appear in the
 * example folder.
 */
package com.veltero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

import com.veltero.Reports;

/** The start with no arguments, from the project root, on the shipped src/initial-config.xml. */
public class UpdateFileListUtilConfigTest {

	private final File doc = new File("example/Table of Shop R2 Code Review.doc");
	private final File xls = new File("example/Shop R2 Updated Files - Scope Mapping.xls");

	/**
	 * Both reports are written into the shared example folder, so they are deleted after the test
	 * to keep later runs from finding stale files.
	 */
	@After
	public void removeReports() {
		doc.delete();
		xls.delete();
	}

	@Test
	public void writesBothReportsBesideTheExampleList() throws Exception {
		String out = Reports.output(() -> UpdateFileListUtil.main(new String[0]));
		assertTrue(out, out.contains("Succeed"));
		assertTrue(out, out.contains("6\t files Totally."));
		assertTrue(doc.isFile());
		assertEquals(7, Reports.rows(xls).size());
	}
}
