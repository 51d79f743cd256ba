/*
 * Tests UpdateFileListUtil on lists written to a temporary folder. The tests cover the full run
 * that writes the .doc and .xls reports, the parsing of single lines into UpdateFile objects, the
 * change counts, and the sort that returns merge boundaries.
 */
package com.veltero.util;

import static com.veltero.Reports.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.veltero.Reports;
import com.veltero.pojo.UpdateFile;

public class UpdateFileListUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The usage text "added by Contoso: Shop R2: Cart: details" gives the scope item "Cart" as its
	 * third colon-separated part.
	 */
	private static String usage(String action, String scope) {
		return action + " by Contoso: Shop R2: " + scope + ": details";
	}

	@Test
	public void writesBothReportsBesideTheList() throws Exception {
		// The first line has no change code and is skipped, which leaves nine entries. That number
		// matches the "9 files Totally." line.
		File list = Reports.writeList(new File(folder.getRoot(), "list.txt"),
				"# changed files of Shop R2",
				entry("M", "web/login.jsp", usage("modified", "login"), "bob"),
				entry("A", "src/Cart.java", usage("added", "Cart"), "alice"),
				entry("A", "img/a.png", usage("added", "Branding"), "carol"),
				entry("A", "img/b.gif", usage("added", "Branding"), "carol"),
				entry("A", "img/c.jpg", usage("added", "Branding"), "carol"),
				entry("A", "img/d.jpeg", usage("added", "Branding"), "carol"),
				entry("AB", "lib/mail.jar", usage("added", "Mail"), "bob"),
				entry("D", "src/Old.java", usage("deleted", "Cart"), "alice"),
				entry("M", "src/Login.java", usage("modified", "Login"), "alice"));

		String out = Reports.output(() -> UpdateFileListUtil.main(new String[] {"Shop", "R2", list.getPath()}));

		assertTrue(out, out.contains("Succeed"));
		assertTrue(out, out.contains("9\t files Totally."));
		File doc = new File(folder.getRoot(), "Table of Shop R2 Code Review.doc");
		// The .doc table numbers entries from 1 in list order. It holds only login.jsp, Cart.java
		// and Login.java: the four images, the jar and the deleted Old.java are left out.
		assertEquals(Arrays.asList("1", "web/login.jsp", "2", "src/Cart.java", "3", "src/Login.java"),
				Reports.docCells(doc));

		File xls = new File(folder.getRoot(), "Shop R2 Updated Files - Scope Mapping.xls");
		List<List<String>> rows = Reports.rows(xls);
		assertEquals(Arrays.asList("In/Out Scope Items", "File Name", "Owner", "Modification",
				"Usage in CS Application", "Testing Impact", "Comments"), rows.get(0));
		// The usage column drops "added by Contoso: ", and a .png gets "Low".
		assertEquals(Arrays.asList("Branding", "img/a.png", "carol", "Added", "Shop R2: Branding: details", "Low", ""),
				rows.get(1));
		List<String> scopes = new ArrayList<String>();
		List<String> files = new ArrayList<String>();
		for (List<String> row : rows.subList(1, rows.size())) {
			scopes.add(row.get(0));
			files.add(row.get(1));
		}
		// A merged range keeps only its top cell's text.
		assertEquals(Arrays.asList("Branding", "", "", "", "Cart", "", "login", "", "Mail"), scopes);
		assertEquals(Arrays.asList("img/a.png", "img/b.gif", "img/c.jpg", "img/d.jpeg", "src/Cart.java",
				"src/Old.java", "web/login.jsp", "src/Login.java", "lib/mail.jar"), files);
		// Sorting ignores case, so "login" and "Login" share rows 7-8. Each group keeps its list
		// order, for example Cart.java before Old.java. The ranges count from the header at row 0.
		assertEquals(Arrays.asList("1-4", "5-6", "7-8", "9-9"), Reports.mergedInFirstColumn(xls));
	}

	private List<UpdateFile> read(String... lines) throws IOException {
		// initialByArgs sets the shared names before readFileByLines parses a line. Its list path
		// is not read here, because the parsed file is the temporary one.
		UpdateFileListUtil.initialByArgs(new String[] {"Shop", "R2", "rules/list.txt"});
		return UpdateFileListUtil.readFileByLines(Reports.writeList(folder.newFile(), lines).getPath());
	}

	@Test
	public void lowTestingImpactIsForImageTypesOnly() throws Exception {
		List<String> impacts = new ArrayList<String>();
		for (UpdateFile uf : read(entry("A", "a.png", usage("added", "S"), "o"), entry("A", "a.gif", usage("added", "S"), "o"),
				entry("A", "a.jpg", usage("added", "S"), "o"), entry("A", "a.jpeg", usage("added", "S"), "o"),
				entry("A", "a.PNG", usage("added", "S"), "o"), entry("AB", "a.jar", usage("added", "S"), "o"),
				entry("M", "A.java", usage("modified", "S"), "o"))) {
			impacts.add(uf.getTestingImpact());
		}
		// Only png, gif, jpg and jpeg give "Low". "a.PNG" gives "Medium", so the extension match
		// depends on case.
		assertEquals(Arrays.asList("Low", "Low", "Low", "Low", "Medium", "Medium", "Medium"), impacts);
	}

	@Test
	public void linesThatStartWithNoCodeAreSkipped() throws Exception {
		// An empty line, a line with a leading space before its code, and the unknown code "X" all
		// yield nothing. Only kept.java remains, with "M" turned into "Modified".
		List<UpdateFile> list = read("# header", "", " M\tpadded.java\t[x: S: y].\to", "X\tx.java\t[x: S: y].\to",
				entry("M", "kept.java", usage("modified", "S"), "o"));
		assertEquals(1, list.size());
		assertEquals("kept.java", list.get(0).getFileName());
		assertEquals("Modified", list.get(0).getModification());
		assertEquals("S", list.get(0).getScopeItem());
	}

	@Test
	public void countsTakeAbAsAddedAndJavaApartFromOtherFiles() throws Exception {
		List<UpdateFile> list = read(entry("A", "src/A.java", usage("added", "S"), "o"),
				entry("AB", "lib/b.jar", usage("added", "S"), "o"), entry("M", "src/C.java", usage("modified", "S"), "o"),
				entry("M", "web/d.jsp", usage("modified", "S"), "o"), entry("D", "web/e.txt", usage("deleted", "S"), "o"));
		// The expected values are Java files added, modified, deleted and their total (1, 1, 0,
		// 2), then other files, where AB counts as added (1, 1, 1, 3), then all five files.
		assertEquals(Arrays.asList(1, 1, 0, 2, 1, 1, 1, 3, 5), UpdateFileListUtil.countUpdatedFilesNumber(list));
	}

	@Test
	public void mergeBoundariesStartEachGroupIgnoringCase() {
		List<UpdateFile> list = new ArrayList<UpdateFile>();
		for (String scope : new String[] {"b", "A", "a", "C"}) {
			UpdateFile uf = new UpdateFile();
			uf.setScopeItem(scope);
			list.add(uf);
		}
		// "b, A, a, C" sorts without regard to case into "A, a, b, C". The returned indices are
		// the start of each group followed by the list size.
		assertEquals(Arrays.asList(0, 2, 3, 4), UpdateFileListUtil.getMergeBoundaryAndSortFileList(list));
		assertEquals("A", list.get(0).getScopeItem());
		assertEquals("C", list.get(3).getScopeItem());
		// An empty list still returns its size, 0, as the only boundary.
		assertEquals(Arrays.asList(0), UpdateFileListUtil.getMergeBoundaryAndSortFileList(new ArrayList<UpdateFile>()));
	}
}
