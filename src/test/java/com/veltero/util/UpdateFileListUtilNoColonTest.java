package com.veltero.util;

import static com.veltero.Reports.entry;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.veltero.Reports;

/** A failed run stays failed for the whole JVM, so this case has a class (and a JVM) of its own. */
public class UpdateFileListUtilNoColonTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aUsageWithNoColonIsReportedAsFailed() throws Exception {
		File list = Reports.writeList(new File(folder.getRoot(), "list.txt"),
				entry("A", "src/A.java", "added by Contoso: Shop R2: Login: remember me", "alice"),
				entry("M", "src/B.java", "modified by Contoso: Shop R2 no scope item", "bob"));
		String out = Reports.output(() -> UpdateFileListUtil.main(new String[] {"Shop", "R2", list.getPath()}));
		assertTrue(out, out.contains("Failed"));
		assertFalse(out, out.contains("files Totally"));
	}
}
