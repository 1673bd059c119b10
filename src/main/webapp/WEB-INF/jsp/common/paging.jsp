<%-- Paging of a list: included by the list views; reads the request attribute "limit" of ExLimitUtil. --%>
<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageParam" value="${limit.tableId}_p"/>
<form method="get" action="${pageContext.request.contextPath}${requestScope['javax.servlet.forward.servlet_path']}">
  <c:forEach items="${paramValues}" var="p"><c:if test="${p.key != pageParam}"><c:forEach items="${p.value}" var="v"><input type="hidden" name="${p.key}" value="<c:out value='${v}'/>"></c:forEach></c:if></c:forEach>
  Total <span id="totalRows">${limit.totalNum}</span>, page ${limit.pageNum} / ${limit.totalPage}
  <button name="${pageParam}" value="1">First</button>
  <button name="${pageParam}" value="${limit.pageNum > 1 ? limit.pageNum - 1 : 1}">Prev</button>
  <button name="${pageParam}" value="${limit.pageNum < limit.totalPage ? limit.pageNum + 1 : limit.totalPage}">Next</button>
  <button name="${pageParam}" value="${limit.totalPage}">Last</button>
</form>
