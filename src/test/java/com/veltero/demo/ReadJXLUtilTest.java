/*
 * Checks ReadJXLUtil.main, which reads a fixed list file under D:/test, copies a fixed template
 * workbook and fills the copy. The test writes both inputs to those paths itself, and the @After
 * method deletes them along with the result.
 */
package com.veltero.demo;

import static com.veltero.Reports.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Test;

import com.veltero.Reports;

/** The program reads and writes fixed paths, relative to the working folder (the project root). */
public class ReadJXLUtilTest {

	private final File drive = new File("D:");
	private final File template = new File("D:\\test\\ReadJXLUtil.xls");
	private final File output = new File("test.xls");

	@After
	public void removeWhatItWrote() {
		// The file goes before its folder, and the folder before "D:", because File.delete removes
		// a directory only once it is empty.
		new File("D:/test/test.txt").delete();
		new File("D:/test").delete();
		drive.delete();
		template.delete();
		output.delete();
	}

	@Test
	public void fillsACopyOfTheTemplateWithTheSortedEntries() throws Exception {
		Reports.writeList(new File("D:/test/test.txt"),
				"no entry",
				entry("M", "web/b.jsp", "modified by Acme: CS 7.90 CAT1: login: layout", "bob"),
				entry("A", "src/A.java", "added by Acme: CS 7.90 CAT1: Cart: totals", "alice"));
		// The template is a one-sheet workbook holding only a title cell, so any further rows in
		// the output come from the list.
		WritableWorkbook book = Workbook.createWorkbook(template);
		book.createSheet("Scope", 0).addCell(new Label(0, 0, "Template title"));
		book.write();
		book.close();

		String out = Reports.output(() -> ReadJXLUtil.main(new String[0]));

		assertTrue(out, out.contains("scopeItem:login\t fileName:web/b.jsp"));
		List<List<String>> rows = Reports.rows(output);
		assertEquals(3, rows.size());
		// Row 0 is carried over from the template, and the entries start at row 1.
		assertEquals("Template title", rows.get(0).get(0));
		// Unlike JXLUtil_Backup, this program keeps the raw code "A" rather than "Added" and
		// writes "FileComment" in the comments column. Cart still sorts before login.
		assertEquals(Arrays.asList("Cart", "src/A.java", "alice", "A", "CS 7.90 CAT1: Cart: totals", "Medium",
				"FileComment"), rows.get(1));
		assertEquals(Arrays.asList("login", "web/b.jsp", "bob", "M"), rows.get(2).subList(0, 4));
	}
}
