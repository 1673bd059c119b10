<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Group-buy orders</title></head><body>
<h1>Group-buy orders</h1>
<form action="queryYxActivityOrder.do" method="get">
  Order id <input name="orderId" value="<c:out value='${orderId}'/>">
  User id <input name="userId" value="<c:out value='${userId}'/>">
  State <input name="state" value="<c:out value='${state}'/>">
  Pay state <input name="payState" value="<c:out value='${payState}'/>">
  Refund state <input name="refundSate" value="<c:out value='${refundSate}'/>">
  <input type="submit" value="Search">
</form>
<table border="1">
  <tr><th>Order id</th><th>User id</th><th>Product</th><th>Deposit</th><th>Deposit paid</th><th>State</th><th>Pay state</th><th>Refund state</th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><c:out value="${m.ORDERID}"/></td>
    <td><c:out value="${m.USERID}"/></td>
    <td><c:out value="${m.PRODUCT_NAME}"/></td>
    <td><c:out value="${m.DEPOSITAMOUNT}"/></td>
    <td><c:out value="${m.DEPOSIT_PAYTIME}"/></td>
    <td><c:out value="${m.STATE}"/></td>
    <td><c:out value="${m.PAYSTATE}"/></td>
    <td><c:out value="${m.REFUNDSATE}"/></td>
  </tr>
  </c:forEach>
</table>
<jsp:include page="../common/paging.jsp"/>
</body></html>
