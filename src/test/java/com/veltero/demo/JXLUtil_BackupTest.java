/*
 * Runs JXLUtil_Backup.main on a small change list and checks what it prints and the scope-mapping
 * workbook it writes. The first test passes all four arguments and the second passes none, so that
 * the shipped example configuration is used.
 */
package com.veltero.demo;

import static com.veltero.Reports.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.veltero.Reports;

public class JXLUtil_BackupTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesTheWorkbookInTheGivenFolder() throws Exception {
		// The "no entry" line has no change code, so it yields no row. Only the three coded
		// entries reach the report.
		File list = Reports.writeList(folder.newFile(),
				"no entry",
				entry("M", "src/B.java", "modified by Examplesoft: Shop R2: login: layout", "bob"),
				entry("AB", "lib/c.jar", "added by Examplesoft: Shop R2: Cart: totals", "carol"),
				entry("A", "src/A.java", "added by Examplesoft: Shop R2: Login: remember me", "alice"));
		// The arguments are the list path, the output folder (which ends in "/" because the file
		// name is appended to it), and then the two names that make up the workbook's title.
		String out = Reports.output(() -> JXLUtil_Backup.main(
				new String[] {list.getPath(), folder.getRoot().getPath() + "/", "Shop", "R2"}));

		assertTrue(out, out.contains("Succeed"));
		assertTrue(out, out.contains("2\t java files Totally. \t1\t other files Totally. \t3\t files Totally."));
		File xls = new File(folder.getRoot(), "Shop R2 Updated Files - Scope Mapping.xls");
		List<List<String>> rows = Reports.rows(xls);
		// One header row plus one row for each of the three entries.
		assertEquals(4, rows.size());
		// Cart sorts before login. The "AB" code is reported as "Added", the usage keeps only the
		// text after "added by Examplesoft: ", and a .jar gets "Medium".
		assertEquals(Arrays.asList("Cart", "lib/c.jar", "carol", "Added", "Shop R2: Cart: totals", "Medium", ""), rows.get(1));
		assertEquals(Arrays.asList("login", "src/B.java"), rows.get(2).subList(0, 2));
		// "login" and "Login" form one group in list order, B before A, and the lower row of that
		// merge reads blank.
		assertEquals(Arrays.asList("", "src/A.java"), rows.get(3).subList(0, 2));
		// Rows count from the header at 0, so Cart spans row 1 alone and the login group spans
		// rows 2-3.
		assertEquals(Arrays.asList("1-1", "2-3"), Reports.mergedInFirstColumn(xls));
	}

	@Test
	public void readsTheShippedConfigurationWithNoArguments() throws Exception {
		File xls = new File("example/Shop R2 Updated Files - Scope Mapping.xls");
		try {
			String out = Reports.output(() -> JXLUtil_Backup.main(new String[0]));
			assertTrue(out, out.contains("Succeed"));
			assertEquals(7, Reports.rows(xls).size());
		} finally {
			// The workbook lands in the shared example folder, so it is removed even when an
			// assertion fails.
			xls.delete();
		}
	}
}
