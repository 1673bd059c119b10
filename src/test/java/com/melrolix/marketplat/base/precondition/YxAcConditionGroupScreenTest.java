/*
 * Runs the condition group screens end to end against the database. Two groups are added to
 * activity AC1 at levels 0 and 1, listed, and the level 1 group is edited and viewed. A delete is
 * first refused for an empty id list, then confirmed for one id and carried out, leaving one
 * group. The edit and delete posts carry no id of their own and act on what the preceding
 * beforeEdit and beforeDelete calls chose.
 */
package com.melrolix.marketplat.base.precondition;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.TYxAcConditionGroupDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcConditionGroupScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxacconditiongroup/";

	@Before
	public void emptyTables() {
		// Each test starts from empty tables, conditions cleared ahead of the groups they are
		// saved under.
		jdbc.update("delete from YX_AC_PRECONDITION");
		jdbc.update("delete from YX_AC_CONDITION_GROUP");
	}

	@Test
	public void addEditViewAndDeleteGroups() throws Exception {
		assertEquals(COMMON, post("/yxacconditiongroup/addYxAcConditionGroup.do", "acId", "AC1", "groupLevel", "0", "relation", "and"));
		post("/yxacconditiongroup/addYxAcConditionGroup.do", "acId", "AC1", "groupLevel", "1", "relation", "or");
		assertEquals(JSP + "list.jsp", post("/yxacconditiongroup/queryYxAcConditionGroup.do"));
		assertEquals(2, ((List) attr("list")).size());
		String id = jdbc.queryForObject("select ID from YX_AC_CONDITION_GROUP where GROUP_LEVEL = '1'", String.class);

		assertEquals(JSP + "edit.jsp", post("/yxacconditiongroup/beforeEditYxAcConditionGroup.do", "id", id));
		// No id is posted; the change lands on the group opened by beforeEdit, as the detail view
		// of that id then shows relation "and".
		post("/yxacconditiongroup/editYxAcConditionGroup.do", "acId", "AC1", "groupLevel", "1", "relation", "and");
		assertEquals(JSP + "view.jsp", post("/yxacconditiongroup/detailYxAcConditionGroup.do", "id", id));
		assertEquals("and", ((TYxAcConditionGroupDTO) attr("m")).getRelation());

		assertEquals(ERROR, post("/yxacconditiongroup/beforeDeleteYxAcConditionGroup.do", "ids", ""));
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxacconditiongroup/beforeDeleteYxAcConditionGroup.do", "ids", id));
		// The delete post names no ids; it removes the one confirmed by beforeDelete, so one of
		// the two groups is left.
		assertEquals(COMMON, post("/yxacconditiongroup/deleteYxAcConditionGroup.do"));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_AC_CONDITION_GROUP", Integer.class));
	}
}
