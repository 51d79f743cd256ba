package com.veltero.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.veltero.Reports;

/** A failed run stays failed for the whole JVM, so this case has a class (and a JVM) of its own. */
public class UpdateFileListUtilMissingListTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aListThatIsNotThereIsReportedAsFailed() {
		String list = new File(folder.getRoot(), "missing.txt").getPath();
		String out = Reports.output(() -> UpdateFileListUtil.main(new String[] {"Shop", "R2", list}));
		assertTrue(out, out.contains("Failed"));
		assertFalse(out, out.contains("files Totally"));
	}
}
