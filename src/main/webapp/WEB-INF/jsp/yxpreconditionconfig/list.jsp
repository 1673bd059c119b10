<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition rules</title></head><body>
<h1>Condition rules</h1>
<form action="queryYxPreconditionConfig.do" method="get">
  Name <input name="qCondName" value="<c:out value='${param.qCondName}'/>">
  Code <input name="qCondCode" value="<c:out value='${param.qCondCode}'/>">
  Data type <input name="qCondType" value="<c:out value='${param.qCondType}'/>">
  Activity type <input name="qAcType" value="<c:out value='${param.qAcType}'/>">
  Show type <input name="qShowType" value="<c:out value='${param.qShowType}'/>">
  Condition type <input name="qConditionType" value="<c:out value='${param.qConditionType}'/>">
  <input type="submit" value="Search">
</form>
<%-- queryYxPreconditionConfigByCode.do?condCode=... answers the number of rules with that code --%>
<a href="beforeAddYxPreconditionConfig.do">Add condition</a> <a href="beforeAddYxPostconditionConfig.do">Add post condition</a>
<a href="beforeAddYxSysconditionConfig.do">Add system condition</a>
<a href="../yxpreconditionarea/queryYxPreconditionArea.do">Zones</a> <a href="../yxpreconditionpurview/queryYxPlatformPurview.do">Area permissions</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxPreconditionConfig.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Name</th><th>Code</th><th>Data type</th><th>Activity types</th><th>Show type</th><th>Condition type</th><th>Zone</th><th>Father</th><th>Serial number</th><th>Displayed</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.condName}"/></td>
    <td><c:out value="${m.condCode}"/></td>
    <td><c:out value="${selProp[m.condType]}" default="${m.condType}"/></td>
    <td><c:out value="${m.acType}"/></td>
    <td><c:out value="${selProp[m.showType]}" default="${m.showType}"/></td>
    <td><c:out value="${selProp[m.conditionType]}" default="${m.conditionType}"/></td>
    <td><c:out value="${m.area.areaName}"/></td>
    <td><c:out value="${m.father.condName}"/></td>
    <td><c:out value="${m.serialnum}"/></td>
    <td><c:out value="${m.isDisplay}"/></td>
    <td><a href="detailYxPreconditionConfig.do${q}">View</a>
        <c:choose>
          <c:when test="${m.conditionType == 'condition'}"><a href="beforeEditYxPreconditionConfig.do${q}">Edit</a>
            <a href="beforeEditYxPreconditionOption.do${q}">Options</a> <a href="beforeEditYxPrecondCommonOption.do${q}">Common options</a></c:when>
          <c:when test="${m.conditionType == 'postcondition'}"><a href="beforeEditYxPostconditionConfig.do${q}">Edit</a></c:when>
          <c:otherwise><a href="beforeEditYxSysconditionConfig.do${q}">Edit</a></c:otherwise>
        </c:choose>
        <c:url var="d" value="beforeDeleteYxPreconditionConfig.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
