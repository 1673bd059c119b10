<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Extended properties: test page</title></head><body>
<h1>Product properties of the test object</h1>
<%-- one field per definition of type product for activity type lottery, filled with the saved values --%>
<form action="saveTestInfo.do" method="post">
<input type="hidden" name="extendPropLength" value="${fn:length(extPropList)}">
<input type="hidden" name="PROP_TYPE@YX_AC_EXTPROP" value="product">
<c:forEach items="${extPropList}" var="c" varStatus="s">
  <div><mp:extendPropShow config="${c}" extendProp="${extPropValMap[c.id]}" seqnum="${s.index}" viewType="edit"/></div>
</c:forEach>
<input type="submit" value="Save"> <a href="testConfigView.do">View</a> <a href="queryYxAcExtprop.do">Back</a>
</form>
</body></html>
